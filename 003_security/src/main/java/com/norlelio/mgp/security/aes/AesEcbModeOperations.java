/*
 * Declares no operations; its private constructor stops anyone creating an instance.
 */
package com.norlelio.mgp.security.aes;

public class AesEcbModeOperations {

	private AesEcbModeOperations() {
	}

}
