/*
 * Sends portal-plugin tokens that add or remove pre-registered users. Each static method checks
 * its arguments, fills a token created with the PORTAL context name, logs it at debug level and
 * sends it through the given client. Nothing is kept between calls, and no reply is read.
 */
package com.norlelio.mgp.jwebsocket.messages;

import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import org.apache.log4j.Logger;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

public class ClientPortalOperations {

	private static Logger log = Logger.getLogger(ClientPortalOperations.class);

	private ClientPortalOperations() {
	}

	/**
	 * The first name is trimmed before both the check and the send, so the server gets it without
	 * outer spaces. A null first name fails at trim() before any check runs. The other fields are
	 * sent untrimmed.
	 */
	public static void reqInsertPreRegisteredUser(BaseTokenClient mClient, String firstname, String lastname, String userEmail, String code, String gsmNo) throws WebSocketException, ParametresException {
		String trimmedUserName = firstname.trim();
		MgpUtils.isEmptyString(trimmedUserName);
		MgpUtils.isEmptyString(lastname);
		MgpUtils.isEmptyString(userEmail);
		MgpUtils.isEmptyString(gsmNo);
		MgpUtils.isEmptyString(code);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginPortal.INSERT_PREREGISTERED_USER.getValue());
		token.setString("contextName", TokenTypes.Plugins.PORTAL.getValue());
		token.setString("username", trimmedUserName);
		token.setString("usersurname", lastname);
		token.setString("useremail", userEmail);
		token.setString("code", code);
		token.setString("gsmno", gsmNo);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Ldap variant that uses the same INSERT_PREREGISTERED_USER token type. It sends code as null
	 * instead of a registration code, and gsmNo goes out without a check.
	 */
	public static void reqInsertLdapPreRegisteredUser(BaseTokenClient mClient, String firstname, String lastname, String userEmail, String username, String gsmNo) throws WebSocketException, ParametresException {
		String trimmedUserName = firstname.trim();
		MgpUtils.isEmptyString(trimmedUserName);
		MgpUtils.isEmptyString(lastname);
		MgpUtils.isEmptyString(userEmail);
		MgpUtils.isEmptyString(username);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginPortal.INSERT_PREREGISTERED_USER.getValue());
		token.setString("contextName", TokenTypes.Plugins.PORTAL.getValue());
		token.setString("username", trimmedUserName);
		token.setString("usersurname", lastname);
		token.setString("useremail", userEmail);
		token.setString("code", null);
		token.setString("gsmno", gsmNo);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Removes a pre-registered user by email and code. Only a null email is rejected here, through
	 * an explicit ParametresException, and registerCode is sent as given.
	 */
	public static void reqDeletePreRegisteredUser(BaseTokenClient mClient, String userEmail, String registerCode) throws WebSocketException, ParametresException {
		if (userEmail == null)
			throw new ParametresException("Parametre hatas\u0131", "null", ParameterErrorCode.UNEXPECTED_VALUE);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginPortal.DELETE_PREREGISTERED_USER.getValue());
		token.setString("contextName", TokenTypes.Plugins.PORTAL.getValue());
		token.setString("useremail", userEmail);
		token.setString("code", registerCode);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}
}
