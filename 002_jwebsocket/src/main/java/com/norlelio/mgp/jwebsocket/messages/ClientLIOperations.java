package com.norlelio.mgp.jwebsocket.messages;

import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import org.apache.log4j.Logger;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

/**
 * @category MGP Signalling
 * <p>
 * This class manage the LI Plugin requests from client to websocket server.
 */
public class ClientLIOperations {

	private static Logger log = Logger.getLogger(ClientLIOperations.class);
	

	/**
	 * Static helpers only; the private constructor keeps this class from being instantiated.
	 */
	private ClientLIOperations() {
		
	}

	/**
	 * Get allowed person list
	 * 
	 * @param mClient
	 * @param userLoginName1
	 * @param userLoginName2
	 * @param sessionKey1
	 * @param sessionKey2
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetAllowedPersonList(BaseTokenClient mClient, String userLoginName1,
			String userLoginName2, String sessionKey1, String sessionKey2)
			throws WebSocketException, ParametresException {

		// Each of the two user names and session keys is checked through MgpUtils before the token
		// is built; a ParametresException from a check stops the request before anything is sent.
		MgpUtils.isEmptyString(userLoginName1);
		MgpUtils.isEmptyString(userLoginName2);
		MgpUtils.isEmptyString(sessionKey1);
		MgpUtils.isEmptyString(sessionKey2);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginLi.GET_ALLOWED_PERSON_LIST.getValue());
		// All LI requests use the LI plugin context and carry both user names with their session
		// keys.
		token.setString("contextName", TokenTypes.Plugins.LI.getValue());
		token.setString("userName1", userLoginName1);
		token.setString("userName2", userLoginName2);
		token.setString("sessionKey1", sessionKey1);
		token.setString("sessionKey2", sessionKey2);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Get followed user call list for given login name
	 * 
	 * @param mClient
	 * @param userLoginName1
	 * @param userLoginName2
	 * @param sessionKey1
	 * @param sessionKey2
	 * @param loginName
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetFollowedUserCallList(BaseTokenClient mClient, String userLoginName1,
			String userLoginName2, String sessionKey1, String sessionKey2, String loginName)
			throws WebSocketException, ParametresException {

		// The same four credential checks apply here, plus a check on the login name being looked
		// up.
		MgpUtils.isEmptyString(userLoginName1); 
		MgpUtils.isEmptyString(userLoginName2); 
		MgpUtils.isEmptyString(sessionKey1);
		MgpUtils.isEmptyString(sessionKey2);
		MgpUtils.isEmptyString(loginName);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginLi.GET_FOLLOWED_USER_CALL_LIST.getValue());

		token.setString("contextName", TokenTypes.Plugins.LI.getValue());
		token.setString("userName1", userLoginName1);
		token.setString("userName2", userLoginName2);
		token.setString("sessionKey1", sessionKey1);
		token.setString("sessionKey2", sessionKey2);
		token.setString("loginName", loginName);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * get all key list for given callId
	 * 
	 * @param mClient
	 * @param userLoginName1
	 * @param userLoginName2
	 * @param sessionKey1
	 * @param sessionKey2
	 * @param callID
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetCallKeyList(BaseTokenClient mClient, String userLoginName1, String userLoginName2,
			String sessionKey1, String sessionKey2, String callID) throws WebSocketException, ParametresException {

		MgpUtils.isEmptyString(userLoginName1); 
		MgpUtils.isEmptyString(userLoginName2); 
		MgpUtils.isEmptyString(sessionKey1); 
		MgpUtils.isEmptyString(sessionKey2); 
		// The call id is checked too, then sent under the key "callId".
		MgpUtils.isEmptyString(callID); 

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginLi.GET_CALL_KEYS_LIST.getValue());
		
		token.setString("contextName", TokenTypes.Plugins.LI.getValue());
		token.setString("userName1", userLoginName1);
		token.setString("userName2", userLoginName2);
		token.setString("sessionKey1", sessionKey1);
		token.setString("sessionKey2", sessionKey2);
		token.setString("callId", callID);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}

		mClient.sendToken(token);
	}

}
