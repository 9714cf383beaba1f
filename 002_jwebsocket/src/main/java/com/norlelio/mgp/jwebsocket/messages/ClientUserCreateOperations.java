package com.norlelio.mgp.jwebsocket.messages;

import com.norlelio.mgp.common.signaling.enums.SmartCardStatus;
import com.norlelio.mgp.common.signaling.enums.SmartCardType;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.util.List;

import org.apache.log4j.Logger;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

/**
 * Admin create user card operations
 */
public class ClientUserCreateOperations {

	private static Logger LOGGER = Logger.getLogger(ClientUserCreateOperations.class);

	private ClientUserCreateOperations() {

	}

	/**
	 * Request to backend for add new user
	 * 
	 * @param mClient
	 * @param username
	 *            username
	 * @param password
	 *            password
	 * @param firstName
	 *            firstname
	 * @param lastName
	 *            lastname
	 * @param phonenumber
	 *            phonenumber
	 * @param email
	 *            user email
	 * @param publickey
	 *            user publickey
	 * @param cardId
	 *            card id
	 * @param cardType
	 *            card type
	 * @param preparedTime
	 *            granted date
	 * @param validityDate
	 *            expire date
	 * @param userRoles
	 *            user roles for user
	 * @param tbvText
	 *            tbv details
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqInsertUser(BaseTokenClient mClient, String username, String password, String firstName, String lastName, String phonenumber,
			String email, String publickey, String cardId, int cardType, Long preparedTime, String validityDate, List<String> userRoles, String tbvText)
			throws WebSocketException, ParametresException {

		// Each check throws ParametresException on an empty value; phonenumber, cardId,
		// preparedTime and validityDate are not checked and may be null or empty.
		MgpUtils.isEmptyString(username);
		MgpUtils.isEmptyString(password);
		MgpUtils.isEmptyString(firstName);
		MgpUtils.isEmptyString(lastName);
		MgpUtils.isEmptyString(publickey);
		MgpUtils.isEmptyString(email);
		MgpUtils.isEmptyString(tbvText);

		// An empty role list is accepted; only null is rejected, with NULLABLE_ERROR.
		if (userRoles == null) {
			throw new ParametresException("userRoles", "null", ParameterErrorCode.NULLABLE_ERROR);
		}

		// cardType must match a SmartCardType value, otherwise WRONG_SETTED_PARAMETRE is thrown
		// carrying the raw number, for example "7", before anything is sent.
		if (SmartCardType.getEnumFromValue(cardType) == null) {
			throw new ParametresException("cardType", Integer.toString(cardType), ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginCardManagement.INSERT_USER.getValue());
		// Card management requests use the CARD_MANAGEMENT context, while registration requests
		// use REGISTRATION, even though both send loginName, password and cardUID fields.
		token.setString("contextName", TokenTypes.Plugins.CARD_MANAGEMENT.getValue());
		token.setString("loginName", username);
		token.setString("password", password);
		token.setString("firstName", firstName);
		token.setString("lastName", lastName);
		token.setString("phoneNumber", phonenumber);
		token.setString("email", email);
		token.setString("publicKey", publickey);
		token.setString("cardUID", cardId);
		token.setInteger("cardType", cardType);
		// preparedDate is sent as a long, but validityDate is sent as a string, so the backend
		// reads the two dates differently in this request.
		token.setLong("preparedDate", preparedTime);
		token.setString("validityDate", validityDate);
		token.setList("userRoles", userRoles);
		token.setString("tbvText", tbvText);
		// At debug level the whole token, including the password, is written to the log.
		if (LOGGER.isDebugEnabled())
			LOGGER.debug(token);
		mClient.sendToken(token);
	}

	/**
	 * Request for setting the friend list
	 * 
	 * @param mClient
	 * @param friendList
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqSetFriendsList(BaseTokenClient mClient, List<String> friendList) throws WebSocketException, ParametresException {
		// Only null is rejected; an empty friend list is sent as an empty userNames list.
		if (friendList == null) {
			throw new ParametresException("friendList", "null", ParameterErrorCode.NULLABLE_ERROR);
		}
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginCardManagement.INSERT_USER_FRIENDS.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.CARD_MANAGEMENT.getValue());
		lToken.setList("userNames", friendList);
		if (LOGGER.isDebugEnabled())
			LOGGER.debug(lToken);
		mClient.sendToken(lToken);
	}

	/**
	 * Request for checking login name for already exist
	 * 
	 * @param mClient
	 * @param userLoginName
	 *            username
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqCheckUserLoginName(BaseTokenClient mClient, String userLoginName) throws WebSocketException, ParametresException {
		// The check runs before the token is created, so an empty login name throws
		// ParametresException and nothing is sent.
		MgpUtils.isEmptyString(userLoginName);
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginCardManagement.CHECK_LOGIN_NAME.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.CARD_MANAGEMENT.getValue());
		lToken.setString("loginName", userLoginName);
		if (LOGGER.isDebugEnabled())
			LOGGER.debug(lToken);
		mClient.sendToken(lToken);
	}

	/**
	 * Request for checking card id for already exist
	 * 
	 * @param mClient
	 * @param cardId
	 *            sc id
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqCheckCardId(BaseTokenClient mClient, String cardId) throws WebSocketException, ParametresException {
		MgpUtils.isEmptyString(cardId);
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginCardManagement.CHECK_CARD_UID.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.CARD_MANAGEMENT.getValue());
		lToken.setString("cardUID", cardId);
		if (LOGGER.isDebugEnabled())
			LOGGER.debug(lToken);
		mClient.sendToken(lToken);
	}

	/**
	 * Request for user details
	 * 
	 * @param mClient
	 * @param userLoginName
	 *            username
	 * @param email
	 *            user email
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetUserStatusInfo(BaseTokenClient mClient, String userLoginName, String email) throws WebSocketException, ParametresException {
		// email is not checked and may be sent as null or empty together with the login name.
		MgpUtils.isEmptyString(userLoginName);
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginCardManagement.GET_USER_INFO.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.CARD_MANAGEMENT.getValue());
		lToken.setString("loginName", userLoginName);
		lToken.setString("email", email);
		if (LOGGER.isDebugEnabled())
			LOGGER.debug(lToken);
		mClient.sendToken(lToken);
	}

	/**
	 * Request for updating the sc status
	 * 
	 * @param mClient
	 * @param cardUID
	 *            sc id
	 * @param cardStatusEnum
	 *            status of command
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqUpdateCardStatus(BaseTokenClient mClient, String cardUID, SmartCardStatus cardStatusEnum) throws WebSocketException,
			ParametresException {
		// cardStatusEnum is not checked; a null status fails with a NullPointerException after the
		// card id has already passed its check.
		MgpUtils.isEmptyString(cardUID);
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginCardManagement.UPDATE_CARD_STATUS.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.CARD_MANAGEMENT.getValue());
		lToken.setString("cardUID", cardUID);
		// The status is sent as the enum's number, which the backend must map back with the same
		// numbering.
		lToken.setInteger("status", cardStatusEnum.getNumber());
		if (LOGGER.isDebugEnabled())
			LOGGER.debug(lToken);
		mClient.sendToken(lToken);
	}

	/**
	 * Control for super admin user is available or not
	 * 
	 * @param mClient
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetIsSuperAdminExist(BaseTokenClient mClient) throws WebSocketException, ParametresException {
		// This request sends only the context and its token type, with no parameters, so it never
		// throws ParametresException although it declares it.
		Token lToken = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginCardManagement.CHECK_SUPER_ADMIN.getValue());
		lToken.setString("contextName", TokenTypes.Plugins.CARD_MANAGEMENT.getValue());
		if (LOGGER.isDebugEnabled())
			LOGGER.debug(lToken);
		mClient.sendToken(lToken);
	}
}
