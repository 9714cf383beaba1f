/*
 * Builds and sends jWebSocket tokens for the system plugin's connection life cycle: asking for a
 * certificate, asking for a session key, logging in with or without a session key from the caller,
 * and logging out. Each static method checks its arguments through MgpUtils, fills a Token from
 * TokenFactory with the system context name and the request fields, logs it at debug level and
 * sends it over the given BaseTokenClient. The class keeps no state apart from its logger and one
 * fixed session key. None of the methods waits for or reads a reply.
 */
package com.norlelio.mgp.jwebsocket.messages;

import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.LanguageType;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.converters.ConverterHex;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.util.Base64;

import org.apache.log4j.Logger;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

public class ClientLoginOperations {

	private static Logger LOGGER = Logger.getLogger(ClientLoginOperations.class);
	/**
	 * Fixed session key that reqLogin puts into every plain login token. reqLoginSecure takes its
	 * key from the caller instead.
	 */
	public static final String DEFAULT_SESSION_KEY = "MGPWebClient2014";

	/**
	 * Private constructor, so the class serves only as a holder of static request builders.
	 */
	private ClientLoginOperations() {
	}


	/**
	 * Sends a certificate request that carries only the system context name. It takes no values to
	 * check, so any failure can come only from sending.
	 */
	public static void regGetCertificate(BaseTokenClient client) throws WebSocketException  {
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSystem.GET_CERTIFICATE.getValue());
		token.setString("contextName", TokenTypes.Plugins.SYSTEM.getValue());
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(token);
		}
		client.sendToken(token);
	}

	/**
	 * Asks for a session key for a user and card. All three arguments are checked before the token
	 * is created, and the language is sent as its extension string from LanguageType.
	 */
	public static void reqGetSessionKey(BaseTokenClient client, String userLoginName, String cardUID, LanguageType lang) throws WebSocketException, ParametresException {
		MgpUtils.isEmptyString(userLoginName);
		MgpUtils.isEmptyString(cardUID);
		MgpUtils.isNullObject(lang);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSystem.GET_SESSION_KEY.getValue());
		token.setString("contextName", TokenTypes.Plugins.SYSTEM.getValue());
		token.setString("username", userLoginName);
		token.setString("cardUID", cardUID);
		token.setString("language", lang.getExtention());

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(token);
		}
		client.sendToken(token);
	}

	/**
	 * Login variant that sends a session key from the caller and its signature, under the key
	 * sessionKeyHash, together with device, card, app type and app version.
	 */
	public static void reqLoginSecure(BaseTokenClient client, String deviceId, String cardUID, ClientAppType clientAppType, int clientAppVersion, String userLoginName, String userLoginPassword, String sessionKey, String sessionKeySign, LanguageType lang)
			throws WebSocketException, ParametresException {
		MgpUtils.isEmptyString(userLoginName);
		MgpUtils.isEmptyString(userLoginPassword);
		MgpUtils.isEmptyString(sessionKey);
		MgpUtils.isEmptyString(deviceId);
		MgpUtils.isEmptyString(cardUID);
		MgpUtils.isNullObject(lang);

		// The password is not sent as typed. Its platform-default bytes are Base64-encoded, the
		// encoded bytes are turned into a string by ConverterHex.byteArrayToString, and only that
		// value goes into the token.
		userLoginPassword = ConverterHex.byteArrayToString(Base64.getEncoder().encode(userLoginPassword.getBytes()));

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSystem.LOGIN.getValue());
		token.setString("contextName", TokenTypes.Plugins.SYSTEM.getValue());
		token.setString("username", userLoginName);
		token.setString("password", userLoginPassword);
		token.setString("deviceId", deviceId);
		token.setInteger("clientAppType", clientAppType.getNumber());
		token.setInteger("clientAppVersion", clientAppVersion);
		token.setString("cardUID", cardUID);
		token.setString("sessionKey", sessionKey);
		token.setString("sessionKeyHash", sessionKeySign);
		token.setString("language", lang.getExtention());

		// the token carries the password and session key, so only the user name is logged
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Sending secure login token, username: " + userLoginName);
		}
		client.sendToken(token);
	}

	/**
	 * Plain login. Unlike reqLoginSecure, it sends the password unchanged, sends no card UID, and
	 * uses DEFAULT_SESSION_KEY instead of a key from the caller.
	 */
	public static void reqLogin(BaseTokenClient client, String deviceId, ClientAppType clientAppType, int clientAppVersion, String userLoginName, String userLoginPassword, LanguageType lang) throws WebSocketException, ParametresException {
		MgpUtils.isEmptyString(userLoginName);
		MgpUtils.isEmptyString(userLoginPassword);
		MgpUtils.isEmptyString(deviceId);
		MgpUtils.isNullObject(lang);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSystem.LOGIN.getValue());
		token.setString("contextName", TokenTypes.Plugins.SYSTEM.getValue());
		token.setInteger("clientAppType", clientAppType.getNumber());
		token.setInteger("clientAppVersion", clientAppVersion);
		token.setString("username", userLoginName);
		token.setString("password", userLoginPassword);
		token.setString("deviceId", deviceId);
		token.setString("deviceStorageAESKey", deviceId);
		token.setString("sessionKey", DEFAULT_SESSION_KEY);
		token.setString("language", lang.getExtention());

		// the token carries the password, so only the user name is logged
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Sending login token, username: " + userLoginName);
		}
		client.sendToken(token);
	}

	/**
	 * Sends a logout request that carries only the system context name.
	 */
	public static void reqLogout(BaseTokenClient client) throws WebSocketException {
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSystem.LOGOUT.getValue());
		token.setString("contextName", TokenTypes.Plugins.SYSTEM.getValue());

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(token);
		}
		client.sendToken(token);
	}
}
