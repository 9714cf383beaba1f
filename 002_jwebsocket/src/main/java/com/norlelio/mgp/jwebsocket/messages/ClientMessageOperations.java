/*
 * Builds and sends jWebSocket tokens for instant messaging: exchanging message keys, sending text
 * and file messages, reporting and listing message status, deleting messages, fetching held
 * messages and file parts. Every method first checks its arguments through MgpUtils. Most then
 * choose the SECURE_IM or plain IM context from an isSecure flag, fill a token with the request
 * fields, log it at debug level and send it over the given client. The two key methods always use
 * the secure context. The class keeps no state beyond its logger, and no method reads a reply.
 */
package com.norlelio.mgp.jwebsocket.messages;

import com.norlelio.mgp.common.signaling.enums.MessageContentType;
import com.norlelio.mgp.common.signaling.enums.MessageSecurityType;
import com.norlelio.mgp.common.signaling.enums.MessageStatus;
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

public class ClientMessageOperations {

	private static Logger log = Logger.getLogger(ClientMessageOperations.class);

	private ClientMessageOperations() {
	}

	/**
	 * Sends an encrypted message key to a target user under the secure IM context. The client and
	 * all four strings are checked first. The date is a long sent as its decimal string, so 42
	 * becomes "42".
	 */
	public static void reqSendMessageKey(BaseTokenClient mClient, String targetUserName, String keyId, String keyEncrypted, String keyEncryptedSign, long date) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isEmptyString(targetUserName);
		MgpUtils.isEmptyString(keyId);
		MgpUtils.isEmptyString(keyEncrypted);
		MgpUtils.isEmptyString(keyEncryptedSign);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.SEND_IM_KEY.getValue());
		token.setString("contextName", TokenTypes.Plugins.SECURE_IM.getValue());
		token.setString("imEncKeyId", keyId);
		token.setString("imEncKey", keyEncrypted);
		token.setString("imEncKeySign", keyEncryptedSign);
		token.setString("targetUserName", targetUserName);
		token.setString("imEncKeyDate", (Long.toString(date)));

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Asks for a stored message key by its id and the target user, always under the secure IM
	 * context.
	 */
	public static void reqGetMessageKey(BaseTokenClient mClient, String targetUserName, String keyId) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isEmptyString(targetUserName);
		MgpUtils.isEmptyString(keyId);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.GET_IM_KEY.getValue());
		token.setString("contextName", TokenTypes.Plugins.SECURE_IM.getValue());
		token.setString("imEncKeyId", keyId);
		token.setString("targetUserName", targetUserName);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Sends a text message. The target, local id and content are always checked, but messageKeyId
	 * only when isSecure is true, and ivSpec never. The context name switches between the secure
	 * and plain IM plugins, while the token type is MESSAGE in both cases.
	 */
	public static void reqSendMessage(BaseTokenClient mClient, boolean isSecure, String targetUserName, String messageIdLocal, String messageKeyId, String ivSpec, MessageContentType messageContentType, String messageContent, int messageDestroyTime) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isEmptyString(targetUserName);
		MgpUtils.isEmptyString(messageIdLocal);
		MgpUtils.isEmptyString(messageContent);

		if (isSecure) {
			MgpUtils.isEmptyString(messageKeyId);
		}

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.MESSAGE.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);
		token.setString("targetUserName", targetUserName);
		token.setString("localIMID", messageIdLocal);
		// In plain mode the key id and IV are passed through as given.
		token.setString("imEncKeyId", messageKeyId);
		token.setString("ivSpec", ivSpec);
		token.setInteger("imContentType", messageContentType.getNumber());
		token.setString("imMsg", messageContent);
		// destroytime is the caller's int unchanged, and no range is enforced here.
		token.setInteger("destroytime", messageDestroyTime);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * File variant of reqSendMessage. It uses the same MESSAGE token type and context rule, but
	 * carries the file name, thumbnail and data strings instead of imMsg and ivSpec, and all three
	 * must pass the empty-string check.
	 */
	public static void reqSendFileMessage(BaseTokenClient mClient, boolean isSecure, String targetUserName, String messageIdLocal, String messageKeyId, MessageContentType messageContentType, String fileName, String fileThumbnail, String fileData, int messageDestroyTime) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isEmptyString(targetUserName);
		MgpUtils.isEmptyString(messageIdLocal);
		MgpUtils.isEmptyString(fileData);
		MgpUtils.isEmptyString(fileName);
		MgpUtils.isEmptyString(fileThumbnail);

		if (isSecure) {
			MgpUtils.isEmptyString(messageKeyId);
		}

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.MESSAGE.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);
		token.setString("targetUserName", targetUserName);
		token.setString("localIMID", messageIdLocal);
		token.setString("imEncKeyId", messageKeyId);
		token.setInteger("imContentType", messageContentType.getNumber());
		token.setString("imFileName", fileName);
		token.setString("imFileThumbnail", fileThumbnail);
		token.setString("imFileData", fileData);
		token.setInteger("destroytime", messageDestroyTime);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Maps a MessageStatus to the token shape sent to the server. DELIVERED, DELIVERED_OK and
	 * READ_OK become a "response" token whose reqType names the status, while READ is sent as its
	 * own token type with no reqType. Any other status throws UNEXPECTED_VALUE before anything is
	 * sent.
	 */
	public static void reqUpdateMessageStatus(BaseTokenClient mClient, boolean isSecure, String messageId, MessageStatus messageStatusTypes) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isEmptyString(messageId);
		MgpUtils.isNullObject(messageStatusTypes);

		String tokenType = null;
		String tokenReqType = null;

		switch (messageStatusTypes) {
		case DELIVERED:
			tokenType = "response";
			tokenReqType = TokenTypes.PluginIm.DELIVERED.getValue();
			break;
		case DELIVERED_OK:
			tokenType = "response";
			tokenReqType = TokenTypes.PluginIm.DELIVERED_OK.getValue();
			break;
		case READ:
			tokenType = TokenTypes.PluginIm.READ.getValue();
			break;
		case READ_OK:
			tokenType = "response";
			tokenReqType = TokenTypes.PluginIm.READ_OK.getValue();
			break;
		default:
			throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
		}

		// For READ_OK the token type is "response" and reqType carries the READ_OK value. For READ
		// the type is the READ value itself.
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", tokenType);
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);
		// Only READ leaves tokenReqType null, so it is the only case sent without reqType.
		if (tokenReqType != null) {
			token.setString("reqType", tokenReqType);
		}
		token.setString("imMsgId", messageId);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Sends a batch status list. The list itself is only null-checked, and its Object[] entries go
	 * to setList unchecked, under the same imMsgId key used for single ids elsewhere.
	 */
	public static void reqUpdateMessageStatusList(BaseTokenClient mClient, boolean isSecure, List<Object[]> messageIdList) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isNullObject(messageIdList);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.MESSAGE_STATUS_LIST.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);
		token.setList("imMsgId", messageIdList);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Deletes several messages in one request. The list is only null-checked here, and its ids are
	 * sent under imMsgId.
	 */
	public static void reqDeleteMessages(BaseTokenClient mClient, boolean isSecure, List<String> messageIdList) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isNullObject(messageIdList);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.DELETE_MESSAGE.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);
		token.setList("imMsgId", messageIdList);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Asks for held messages from one contact. The secure flag is expressed twice, once as the
	 * context name and once as the numeric imType (IT_SECURE or IT_PLAIN), and both come from the
	 * same flag so they always agree. The contact name is checked with isNullObject rather than
	 * isEmptyString.
	 */
	public static void reqGetHoldMessages(BaseTokenClient mClient, boolean isSecure, String targetUserName) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isNullObject(targetUserName);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.GET_HOLD_IMS.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);
		token.setString("contactLoginName", targetUserName);
		token.setInteger("imType", (isSecure ? MessageSecurityType.IT_SECURE.getNumber()
				: MessageSecurityType.IT_PLAIN.getNumber()));

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Asks for summary information on held messages. Only the client is checked, and the token
	 * carries nothing but the context name.
	 */
	public static void reqGetHoldMessageInfos(BaseTokenClient mClient, boolean isSecure) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.GET_HOLD_IM_INFOS.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Admin counterpart of reqGetHoldMessageInfos, differing only in its token type.
	 */
	public static void reqGetAdminMessageInfos(BaseTokenClient mClient, boolean isSecure) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.GET_IM_INFOS_ADMIN.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Asks for the status list of messages exchanged with one target user. The target user is
	 * checked as a non-empty string.
	 */
	public static void reqGetMessageStatusList(BaseTokenClient mClient, boolean isSecure, String targetUserName) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isEmptyString(targetUserName);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.GET_IM_STATUS_LIST.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);
		token.setString("targetUserName", targetUserName);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Asks for one part of a file message by index. The index is sent unchanged, with no bound
	 * checked here, so 0 asks for whatever part the server numbers 0.
	 */
	public static void reqGetFilePart(BaseTokenClient mClient, boolean isSecure, String messageId, int indexFilePart) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isEmptyString(messageId);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.GET_FILE_PART.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);
		token.setString("imMsgId", messageId);
		token.setInteger("imFilePartIndex", indexFilePart);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * Asks for a file upload key. Like the info requests, it sends only the context name.
	 */
	public static void reqGetFileUploadKey(BaseTokenClient mClient, boolean isSecure) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginIm.GET_FILE_UPLOAD_KEY.getValue());
		String contextName = isSecure ? TokenTypes.Plugins.SECURE_IM.getValue() : TokenTypes.Plugins.IM.getValue();
		token.setString("contextName", contextName);

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}
}
