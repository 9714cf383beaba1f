package org.jwebsocket.api;

import org.jwebsocket.kit.WebSocketException;

/**
 * Stand-in: thrown by open when the server's certificate is refused.
 */
public class MGPCertificateException extends WebSocketException {

	private static final long serialVersionUID = 1L;

	public MGPCertificateException(String message, Throwable cause) {
		super(message, cause);
	}
}
