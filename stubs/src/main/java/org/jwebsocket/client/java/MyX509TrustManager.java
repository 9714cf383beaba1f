package org.jwebsocket.client.java;

import java.security.cert.X509Certificate;

/**
 * Stand-in for the jWebSocket certificate helper.
 */
public class MyX509TrustManager {

	private MyX509TrustManager() {
	}

	public static String getIssuerName(X509Certificate certificate) {
		return certificate.getIssuerX500Principal().getName();
	}
}
