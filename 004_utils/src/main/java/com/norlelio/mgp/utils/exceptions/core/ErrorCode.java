/*
 * Contract for error-code types, which expose their numeric code through getNumber.
 */
package com.norlelio.mgp.utils.exceptions.core;

public interface ErrorCode {

	public int getNumber();
	
}
