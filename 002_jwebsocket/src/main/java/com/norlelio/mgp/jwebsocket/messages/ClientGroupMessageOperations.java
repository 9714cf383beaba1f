package com.norlelio.mgp.jwebsocket.messages;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.norlelio.mgp.common.signaling.enums.GroupType;
import com.norlelio.mgp.common.signaling.enums.MessageContentType;
import com.norlelio.mgp.common.signaling.enums.MessageSecurityType;
import com.norlelio.mgp.common.signaling.enums.MessageStatus;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessageKey;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

/**
 * @category MGP Signalling
 * <p>
 * This class manage the group requests from client to websocket server.
 */
public class ClientGroupMessageOperations {

	private static Logger log = Logger.getLogger(ClientGroupMessageOperations.class);
	
	/**
	 * Static helpers only; the private constructor keeps this class from being instantiated.
	 */
	private ClientGroupMessageOperations() {
		
	}

	/**
	 * This message create New Group
	 *
	 * @param client
	 * @param groupIcon
	 * @param groupSubject
	 * @param imEncKey
	 * @param imEncKeyLocalId
	 * @param imEncKeyIv
	 * @param imEncKeySign
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqCreateGroup(BaseTokenClient client, String groupIcon, String groupSubject, String imEncKey,
			String imEncKeyLocalId, String imEncKeyIv, String imEncKeySign, GroupType groupType) throws WebSocketException {

		// Every group request is a token in the "org.jwebsocket.plugins.system" namespace; the
		// server routes it by the "contextName" string, not by this namespace.
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.CREATE_GROUP.getValue());
		// Any groupType other than BROADCAST, including null, falls through to the group chat
		// context and is sent as GROUP_CHAT.
		if (groupType == GroupType.BROADCAST) {
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
			token.setInteger("groupType", GroupType.BROADCAST.getNumber());
		} else {
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
			token.setInteger("groupType", GroupType.GROUP_CHAT.getNumber());
		}
		// These string values go into the token as given; nothing here checks them for null or
		// empty.
		token.setString("groupIcon", groupIcon);
		token.setString("groupSubject", groupSubject);
		token.setString("imEncKey", imEncKey);
		token.setString("imLocalEncKeyId", imEncKeyLocalId);
		token.setString("imEncKeyIV", imEncKeyIv);
		token.setString("imEncKeySign", imEncKeySign);
		// The token, including the encrypted key fields, is logged only when debug is enabled.
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		// Sending is fire and forget; any reply comes back through the client's listeners, and a
		// send failure surfaces as WebSocketException.
		client.sendToken(token);
	}

	/**
	 * This message update params of Group
	 *
	 * @param client
	 * @param groupId
	 * @param groupIcon
	 * @param groupSubject
	 * @throws WebSocketException
	 */
	public static void reqUpdateGroup(BaseTokenClient client, long groupId, String groupIcon, String groupSubject)
			throws WebSocketException {

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.UPDATE_GROUP.getValue());
		// This update always targets the broadcast context and sends BROADCAST as groupType, so
		// there is no group chat variant of this request.
		token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		// Numeric ids are sent as decimal strings, e.g. groupId 42 becomes "42".
		token.setString("groupId", Long.toString(groupId));
		token.setInteger("groupType", GroupType.BROADCAST.getNumber());
		token.setString("groupIcon", groupIcon);
		token.setString("groupSubject", groupSubject);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);
	}

	/**
	 * This message delete the Group (send group id's array ["id1", "id2", ...])
	 *
	 * @param client
	 * @param groupIdList
	 * @throws WebSocketException
	 */
	public static void reqDeleteBroadcastGroup(BaseTokenClient client, List<String> groupIdList)
			throws WebSocketException {
		// Only the broadcast context is used here, whatever kind of group the ids belong to.
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.DELETE_GROUP.getValue());
		token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		// The list goes into the token unchanged; an empty or null list is not rejected here.
		token.setList("groupList", groupIdList);
		if (log.isDebugEnabled()) {
			log.debug(" reqDeleteGroup Token : " + token);
		}
		client.sendToken(token);
	}
	
	/**
	 * This message send between user and server to remove user from group 
	 *
	 * @param client 
	 * @param groupId
	 * @param groupKeyId
	 * @throws WebSocketException
	 */
	public static void reqExitChatGroup(BaseTokenClient client, long groupId, long groupKeyId)
			throws WebSocketException {

		// Exit is only sent in the group chat context, never the broadcast one.
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.EXIT_GROUP.getValue());
		token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		token.setString("groupId", Long.toString(groupId));
		token.setString("groupKeyId", Long.toString(groupKeyId));
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);

	}
	
	/**
	 * This message Add participant to GroupConversation
	 * 
	 * @param client
	 * @param groupId add user to group from this passed groupid
	 * @param groupKeyId
	 * @param targetUserName
	 * @param messageKeyEnc
	 * @param messageKeyIdLocal
	 * @param messageKeyIv
	 * @param imEncKeySign
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqAddParticipantToGroup(BaseTokenClient client, final long groupId, long groupKeyId, String targetUserName,
			String messageKeyEnc, String messageKeyIdLocal, String messageKeyIv, String imEncKeySign, GroupType groupType) throws WebSocketException {

		// Only contextName depends on groupType; the token type is ADD_PARTICIPANT either way.
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.ADD_PARTICIPANT.getValue());
		if (groupType == GroupType.BROADCAST) {
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		} else {
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		}
		token.setString("groupId", Long.toString(groupId));
		token.setString("groupKeyId", Long.toString(groupKeyId));
		token.setString("targetUserName", targetUserName);
		// The wire field names differ from the parameter names: messageKeyEnc is sent as
		// "imEncKey", messageKeyIdLocal as "imLocalEncKeyId" and messageKeyIv as "imEncKeyIV".
		token.setString("imEncKey", messageKeyEnc);
		token.setString("imLocalEncKeyId", messageKeyIdLocal);
		token.setString("imEncKeyIV", messageKeyIv);
		token.setString("imEncKeySign", imEncKeySign);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}

		client.sendToken(token);
	}

	/**
	 * This message Add SubGroupParticipant to GroupConversation
	 * 
	 * @param client
	 * @param groupId
	 * @param childGroupId
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqAddSubGroupToGroup(BaseTokenClient client, long groupId, String childGroupId, GroupType groupType)
			throws WebSocketException {

		Token token;
		// For broadcast groups a sub-group is added with ADD_PARTICIPANT_GROUP; for any other type
		// the plain ADD_PARTICIPANT token type is used together with childGroupId.
		if (groupType == GroupType.BROADCAST) {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.ADD_PARTICIPANT_GROUP.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		} else {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.ADD_PARTICIPANT.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		}
		token.setString("groupId", Long.toString(groupId));
		// childGroupId is passed as a string, unlike the long ids in reqRemoveSubGroupFromGroup.
		token.setString("childGroupId", childGroupId);
		if (log.isDebugEnabled()) {
			log.debug(" reqAddGroupParticipant Token : " + token);
		}
		client.sendToken(token);
	}

	/**
	 * This message Remove Participant in GroupConversation
	 * 
	 * @param client
	 * @param groupId
	 * @param groupKeyId
	 * @param targetUserName
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqRemoveParticipantFromGroup(BaseTokenClient client, long groupId, long groupKeyId,
			String targetUserName, GroupType groupType) throws WebSocketException {
		Token token;
		// Both branches create the same token type; only contextName differs.
		if (groupType == GroupType.BROADCAST) {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.REMOVE_PARTICIPANT.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		} else {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.REMOVE_PARTICIPANT.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		}
		token.setString("groupId", Long.toString(groupId));
		token.setString("groupKeyId", Long.toString(groupKeyId));
		token.setString("targetUserName", targetUserName);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);
	}
	
	/**
	 * This message Remove SubGroup from Group
	 * 
	 * @param client
	 * @param groupId
	 * @param groupKeyId
	 * @param childGroupId
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqRemoveSubGroupFromGroup(BaseTokenClient client, long groupId, long groupKeyId, long childGroupId, GroupType groupType)
			throws WebSocketException {
		Token token;
		// Both branches create the same token type; only contextName differs.
		if (groupType == GroupType.BROADCAST) {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.REMOVE_PARTICIPANT_GROUP.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		} else {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.REMOVE_PARTICIPANT_GROUP.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		}
		token.setString("groupId", Long.toString(groupId));
		token.setString("groupKeyId", Long.toString(groupKeyId));
		token.setString("childGroupId", Long.toString(childGroupId));
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);
	}

	/**
	 * This message request Group List
	 * 
	 * @param client
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqGetGroupList(BaseTokenClient client, GroupType groupType) throws WebSocketException {
		Token token;
		// groupType is sent as well as contextName, so the server receives the same choice in two
		// fields.
		if (groupType == GroupType.BROADCAST) {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.GET_GROUP_LIST.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
			token.setInteger("groupType", GroupType.BROADCAST.getNumber());
		} else {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.GET_GROUP_LIST.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
			token.setInteger("groupType", GroupType.GROUP_CHAT.getNumber());
		}
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);
	}
	/**
	 * This message get Secured GroupChat message keys List
	 *
	 * @param client
	 * @param groupKeyAndIdList
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetGroupMessageKeyList(BaseTokenClient client, List<TokenObjGroupMessageKey> groupKeyAndIdList)
			throws WebSocketException, ParametresException {
		// A null list is rejected before the token is built.
		MgpUtils.isNullObject(groupKeyAndIdList);
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginSecuregGroupMessage.GET_USER_IM_KEY_LIST.getValue());
		// This request always uses the broadcast context, even for group chat keys.
		token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		// The key list is serialized to a JSON string with Jackson and sent as one string field.
		ObjectMapper mapper = new ObjectMapper();
		try {
			token.setString("encryptedImKeyList", mapper.writeValueAsString(groupKeyAndIdList));
		} catch (IOException e) {
			// A serialization failure is rethrown as ParametresException with UNEXPECTED_VALUE, so
			// nothing is sent.
			throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
		}

		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);
	}


	/**
	 * This message get Secured GroupChat message Key
	 *
	 * @param client
	 * @param groupId
	 * @param groupKeyId
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqGetGroupMessageKey(BaseTokenClient client, long groupId, long groupKeyId, GroupType groupType)
			throws WebSocketException {
		Token token;
		if (groupType == GroupType.BROADCAST) {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system",
					TokenTypes.PluginSecuregGroupMessage.GET_GROUP_USER_MESSAGE_KEY.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		} else {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system",
					TokenTypes.PluginSecuregGroupMessage.GET_GROUP_USER_MESSAGE_KEY.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		}
		token.setString("groupId", Long.toString(groupId));
		token.setString("groupKeyId", Long.toString(groupKeyId));
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);

	}

	/**
	 * This message Send (recieve) Secured Group chat message
	 *
	 * @param client
	 * @param groupId
	 * @param groupKeyId
	 * @param ivSpec
	 * @param sourceUserName
	 * @param messageIdLocal
	 * @param imDestroyTime
	 * @param messageContentType
	 * @param messageContent
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqSendGroupMessage(BaseTokenClient client, long groupId, long groupKeyId, String ivSpec,
			String sourceUserName, String messageIdLocal, Integer imDestroyTime, MessageContentType messageContentType,
			String messageContent, GroupType groupType) throws WebSocketException {
		Token token;
		// Broadcast and group chat messages use different token types (BROADCAST_MESSAGE and
		// GROUP_MESSAGE) as well as different contexts.
		if (groupType == GroupType.BROADCAST) {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.BROADCAST_MESSAGE.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
			token.setInteger("groupType", GroupType.BROADCAST.getNumber());
		} else {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.GROUP_MESSAGE.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
			token.setInteger("groupType", GroupType.GROUP_CHAT.getNumber());
		}
		token.setString("groupId", Long.toString(groupId));
		token.setString("groupKeyId", Long.toString(groupKeyId));
		token.setString("ivSpec", ivSpec);
		token.setString("sourceUserName", sourceUserName);
		token.setString("localIMID", messageIdLocal);
		// imDestroyTime is an Integer and is passed through as is, so a null value is not rejected
		// here.
		token.setInteger("destroytime", imDestroyTime);
		// messageContentType must not be null, because getNumber() is called on it.
		token.setInteger("imContentType", messageContentType.getNumber());
		token.setString("imMsg", messageContent);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);

	}

	/**
	 * This message send file message between user and server
	 *
	 * @param client
	 * @param groupId
	 * @param groupKeyId
	 * @param sourceUserName
	 * @param messageIdLocal
	 * @param imDestroyTime
	 * @param messageContentType
	 * @param fileName
	 * @param fileThumbnail
	 * @param fileData
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqSendGroupFileMessage(BaseTokenClient client, long groupId, long groupKeyId, String sourceUserName,
			String messageIdLocal, Integer imDestroyTime, MessageContentType messageContentType, String fileName, String fileThumbnail,
			String fileData, GroupType groupType) throws WebSocketException {
		Token token;
		// File messages use the same token types as text messages; the server tells them apart by
		// the imFile* fields and imContentType.
		if (groupType == GroupType.BROADCAST) {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.BROADCAST_MESSAGE.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
			token.setInteger("groupType", GroupType.BROADCAST.getNumber());
		} else {
			token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSecuregGroupMessage.GROUP_MESSAGE.getValue());
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
			token.setInteger("groupType", GroupType.GROUP_CHAT.getNumber());
		}
		token.setString("groupId", Long.toString(groupId));
		token.setString("groupKeyId", Long.toString(groupKeyId));
		token.setString("sourceUserName", sourceUserName);
		token.setString("localIMID", messageIdLocal);
		token.setInteger("destroytime", imDestroyTime);
		// messageContentType must not be null, because getNumber() is called on it.
		token.setInteger("imContentType", messageContentType.getNumber());
		token.setString("imFileName", fileName);
		token.setString("imFileData", fileData);
		token.setString("imFileThumbnail", fileThumbnail);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);
	}

	/**
	 * This message req for getting Secured GroupChat Participant List
	 *
	 * @param client
	 * @param groupId
	 * @param groupType
	 * @throws WebSocketException
	 */
	public static void reqGetGroupParticipantList(BaseTokenClient client, long groupId, GroupType groupType)
			throws WebSocketException {
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginSecuregGroupMessage.GET_GROUP_PARTICIPANT_LIST.getValue());
		// Any non-BROADCAST type, including null, uses the group chat context.
		if (groupType == GroupType.BROADCAST) {
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		}else {
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		}
		token.setString("groupId", Long.toString(groupId));
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		client.sendToken(token);
	}

	/**
	 * This message get GroupChat message status List
	 *
	 * 
	 * @param mClient
	 * @param groupMessageId
	 * @param groupType
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetGroupMessageStatusList(BaseTokenClient mClient, String groupMessageId, GroupType groupType)
			throws WebSocketException, ParametresException {
		// The client and message id are checked through MgpUtils before the token is built.
		MgpUtils.isNullObject(mClient);
		MgpUtils.isEmptyString(groupMessageId);
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginSecuregGroupMessage.GET_MESSAGE_STATUS_LIST.getValue());
		if (groupType == GroupType.BROADCAST) {
			token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		} else {
			token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		}
		// Unlike the other methods, this one sends groupType.getNumber() directly, so a null
		// groupType throws NullPointerException here even though the branch above accepts it.
		token.setInteger("groupType",groupType.getNumber());
		token.setString("imMsgId", groupMessageId);
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * This message update GroupChat message status
	 *
	 * @param mClient
	 * @param messageId
	 * @param messageStatusTypes
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqUpdateGroupMessageStatus(BaseTokenClient mClient, long messageId,
			MessageStatus messageStatusTypes) throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		MgpUtils.isNullObject(messageStatusTypes);
		String tokenType = null;
		String tokenReqType = null;
		// DELIVERED, DELIVERED_OK and READ_OK are sent as a "response" token with the status in
		// "reqType"; READ is sent with the status as the token type itself and no reqType. Any
		// other status throws before anything is sent.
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
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", tokenType);
		// The status update is always sent in the group chat context, also for broadcast messages.
		token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		// tokenReqType is null only in the READ case, and then reqType is left out.
		if (tokenReqType != null) {
			token.setString("reqType", tokenReqType);
		}
		token.setString("imMsgId", Long.toString(messageId));
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);

	}

	/**
	 * This message get GroupChat hold Messages
	 *
	 * @param mClient
	 * @param groupId
	 * @param groupKeyId
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetHoldGroupMessages(BaseTokenClient mClient, long groupId, long groupKeyId)
			throws WebSocketException, ParametresException {

		MgpUtils.isNullObject(mClient);
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginSecuregGroupMessage.GET_HOLD_GROUP_MESSAGES.getValue());

		token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		token.setString("groupId", Long.toString(groupId));
		token.setString("groupKeyId", Long.toString(groupKeyId));
		// Only secure held messages are requested, using the IT_SECURE number as imType.
		token.setInteger("imType", MessageSecurityType.IT_SECURE.getNumber());
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}

	/**
	 * This message get GroupChat hold MessageInfos
	 *
	 * @param mClient
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetHoldGroupMessageInfos(BaseTokenClient mClient) throws WebSocketException, ParametresException {

		MgpUtils.isNullObject(mClient);

		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginSecuregGroupMessage.GET_HOLD_GROUP_MESSAGE_INFOS.getValue());
		token.setString("contextName", TokenTypes.Plugins.SECURE_GROUP_MESSAGE.getValue());
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}


	/**
	 * This message Get BroadCastMessage Deliver Status
	 *
	 * @param mClient
	 * @param imId
	 * @throws WebSocketException
	 * @throws ParametresException
	 */
	public static void reqGetBroadcastMessageDeliveryStatus(BaseTokenClient mClient, long imId)
			throws WebSocketException, ParametresException {
		MgpUtils.isNullObject(mClient);
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
				TokenTypes.PluginSecuregGroupMessage.GROUP_IM_DELIVERY_STATUS.getValue());
		token.setString("contextName", TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue());
		// imId is sent as a decimal string, e.g. 7 becomes "7".
		token.setString("groupImId", String.valueOf(imId));
		if (log.isDebugEnabled()) {
			log.debug(token);
		}
		mClient.sendToken(token);
	}
}
