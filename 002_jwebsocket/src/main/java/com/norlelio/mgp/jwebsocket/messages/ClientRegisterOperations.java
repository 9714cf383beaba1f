package com.norlelio.mgp.jwebsocket.messages;

import com.norlelio.mgp.common.signaling.enums.RegisterType;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import org.apache.log4j.Logger;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

/**
 * Message operations for register
 */
public class ClientRegisterOperations {

	private static Logger log = Logger.getLogger(ClientRegisterOperations.class);

	private ClientRegisterOperations() {

	}

	/**
	 * Generates sc code from backend
	 * 
	 * @param baseTokenClient
	 *            TokenClient
	 * @param registerType
	 *            type of registration
	 * @param identificationNumber
	 *            personel id or barcode
	 * @param registerCodeInit
	 *            sc code
	 * @param registerAlternativeUserName
	 *            default user
	 * @param registerAlternativeUserPassword
	 *            default password
	 * @throws WebSocketException
	 */
	public static void reqGenerateRegisterCode(BaseTokenClient baseTokenClient, RegisterType registerType, String identificationNumber,
			String registerCodeInit, String registerAlternativeUserName, String registerAlternativeUserPassword) throws WebSocketException {
		// No argument is checked in this method, so null or empty strings go to the backend
		// unchanged as token fields.
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginRegistration.TT_GENERATE_REGISTER_CODE.getValue());
		// The contextName field selects the registration plugin context on the backend; every
		// request in this class sets the same value alongside its own token type.
		lToken.setString("contextName", TokenTypes.Plugins.REGISTRATION.getValue());
		// The enum is sent as its number, so the backend must map register_type back with the same
		// numbering; a null registerType fails here with a NullPointerException.
		lToken.setInteger("register_type", registerType.getNumber());
		lToken.setString("identification_number", identificationNumber);
		lToken.setString("register_code_init", registerCodeInit);
		lToken.setString("register_alternative_user_name", registerAlternativeUserName);
		// The alternative password is carried as a plain token field, and the debug log below
		// prints the whole token, password included.
		lToken.setString("register_alternative_user_password", registerAlternativeUserPassword);
		// The level check avoids building the token's string form when debug logging is off.
		if (log.isDebugEnabled())
			log.debug(lToken);
		baseTokenClient.sendToken(lToken);
	}

	/**
	 * Requests the temporary DH key
	 * 
	 * @param baseTokenClient
	 *            TokenClient
	 * @param registerCodeInsertEnc
	 *            SC code
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetTemporaryDhKey(BaseTokenClient baseTokenClient, String registerCodeInsertEnc) throws WebSocketException,
			ParametresException {
		// MgpUtils.isEmptyString is called for its thrown ParametresException; its return value is
		// ignored, so an empty code stops the request before any token is built or sent.
		MgpUtils.isEmptyString(registerCodeInsertEnc);
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginRegistration.TT_GET_TEMPORARY_DH_KEY.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.REGISTRATION.getValue());
		lToken.setString("register_code_insert", registerCodeInsertEnc);
		if (log.isDebugEnabled())
			log.debug(lToken);
		baseTokenClient.sendToken(lToken);
	}

	/**
	 * Sends the client's temporary DH public key
	 * 
	 * @param baseTokenClient
	 * @param registerCodeInsertEnc
	 *            SC input code
	 * @param userDhPubkey
	 *            DH public key
	 * @param registerCodeInsertAesEnc
	 * @param registerCodeInsertAesEncHmac
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqSetClientTemporaryDhKey(BaseTokenClient baseTokenClient, String registerCodeInsertEnc, String userDhPubkey,
			String registerCodeInsertAesEnc, String registerCodeInsertAesEncHmac) throws WebSocketException, ParametresException {
		// Only the encrypted code is validated; the DH public key, AES value and HMAC may be null
		// or empty and are sent as they are.
		MgpUtils.isEmptyString(registerCodeInsertEnc);
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginRegistration.TT_SET_CLIENT_TEMPORARY_DH_KEY.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.REGISTRATION.getValue());
		// The same argument goes under register_code_enc here but under register_code_insert in
		// reqGetTemporaryDhKey, so the key name depends on the request type.
		lToken.setString("register_code_enc", registerCodeInsertEnc);
		lToken.setString("register_dh_pubkey", userDhPubkey);
		lToken.setString("register_code_enc_aes", registerCodeInsertAesEnc);
		lToken.setString("register_code_enc_aes_hmac", registerCodeInsertAesEncHmac);
		if (log.isDebugEnabled())
			log.debug(lToken);
		baseTokenClient.sendToken(lToken);
	}

	/**
	 * Checks wheter the user name is already exist or not
	 * 
	 * @param baseTokenClient
	 * @param registerCodeInsertEnc
	 * @param registerUserNameEncAes
	 * @param registerMessageHmac
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqCheckRegisterLoginName(BaseTokenClient baseTokenClient, String registerCodeInsertEnc, String registerUserNameEncAes,
			String registerMessageHmac) throws WebSocketException, ParametresException {
		// All three values are required, so the login name check is never sent without its HMAC.
		MgpUtils.isEmptyString(registerCodeInsertEnc);
		MgpUtils.isEmptyString(registerUserNameEncAes);
		MgpUtils.isEmptyString(registerMessageHmac);
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginRegistration.TT_CHECK_REGISTER_LOGIN_NAME.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.REGISTRATION.getValue());
		lToken.setString("register_code_enc", registerCodeInsertEnc);
		lToken.setString("register_user_name_enc", registerUserNameEncAes);
		lToken.setString("register_message_hmac", registerMessageHmac);
		if (log.isDebugEnabled())
			log.debug(lToken);
		baseTokenClient.sendToken(lToken);
	}

	/**
	 * Adds user, usercard and related objects to database in backend
	 * 
	 * @param baseTokenClient
	 * @param registerCodeInsertEnc
	 * @param registerMessageHmac
	 * @param username
	 * @param password
	 * @param firstName
	 * @param lastName
	 * @param phonenumber
	 * @param email
	 * @param publickey
	 * @param cardId
	 * @param preparedTime
	 * @param validityTime
	 * @param tbvText
	 * @throws WebSocketException
	 */
	public static void reqInsertRegisterUser(BaseTokenClient baseTokenClient, String registerCodeInsertEnc, String registerMessageHmac, String username,
			String password, String firstName, String lastName, String phonenumber, String email, String publickey, String cardId, Long preparedTime,
			Long validityTime, String tbvText) throws WebSocketException {
		// Nothing is validated here, unlike reqInsertUser in the card management operations, so
		// empty or null fields reach the backend.
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginRegistration.TT_INSERT_REGISTER_USER.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.REGISTRATION.getValue());
		lToken.setString("register_code_enc", registerCodeInsertEnc);
		lToken.setString("register_message_hmac", registerMessageHmac);
		lToken.setString("loginName", username);
		lToken.setString("password", password);
		lToken.setString("firstName", firstName);
		lToken.setString("lastName", lastName);
		lToken.setString("phoneNumber", phonenumber);
		lToken.setString("email", email);
		lToken.setString("publicKey", publickey);
		lToken.setString("cardUID", cardId);
		// preparedTime and validityTime are boxed Longs, and a null value is passed straight to
		// setLong.
		lToken.setLong("preparedDate", preparedTime);
		lToken.setLong("validityDate", validityTime);
		lToken.setString("tbvText", tbvText);
		if (log.isDebugEnabled())
			log.debug(lToken);
		baseTokenClient.sendToken(lToken);
	}
}
