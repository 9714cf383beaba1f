package org.jwebsocket.token;

/**
 * Stand-in for the jWebSocket token factory.
 */
public class TokenFactory {

	private TokenFactory() {
	}

	public static Token createToken(String ns, String type) {
		Token token = new Token();
		token.setString("ns", ns);
		token.setString("type", type);
		return token;
	}
}
