package org.jwebsocket.api;

/**
 * Stand-in: the event handed to a listener, naming the client id it came from.
 */
public class WebSocketClientEvent {

	private final String clientId;

	public WebSocketClientEvent(String clientId) {
		this.clientId = clientId;
	}

	public String getClientId() {
		return clientId;
	}
}
