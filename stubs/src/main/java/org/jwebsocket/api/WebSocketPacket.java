package org.jwebsocket.api;

/**
 * Stand-in: a raw frame. The replacement client hands on tokens only.
 */
public interface WebSocketPacket {
}
