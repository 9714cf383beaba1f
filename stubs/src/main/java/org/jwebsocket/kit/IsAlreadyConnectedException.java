package org.jwebsocket.kit;

/**
 * Stand-in: thrown by open when the client is already connected.
 */
public class IsAlreadyConnectedException extends WebSocketException {

	private static final long serialVersionUID = 1L;

	public IsAlreadyConnectedException(String message) {
		super(message);
	}
}
