package org.jwebsocket.api;

import org.jwebsocket.token.Token;

/**
 * Stand-in for the jWebSocket client listener.
 */
public interface WebSocketClientTokenListener {

	void processOpening(WebSocketClientEvent event);

	void processOpened(WebSocketClientEvent event);

	void processPacket(WebSocketClientEvent event, WebSocketPacket packet);

	void processToken(WebSocketClientEvent event, Token token);

	void processClosed(WebSocketClientEvent event);

	void processReconnecting(WebSocketClientEvent event);
}
