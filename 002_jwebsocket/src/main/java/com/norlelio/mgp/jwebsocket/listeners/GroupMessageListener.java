package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.enums.GroupType;
import com.norlelio.mgp.common.signaling.objects.TokenObjContact;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessageKey;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageGroup;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageGroupParticipant;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageStatus;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;

import java.util.List;
import java.util.Map;

import org.jwebsocket.token.Token;

/**
 * MGP Group Message Listener interface 
 */
public interface GroupMessageListener {

	/**
	 * Called on incoming group message 
	 * 
	 * @param messageObj - {@link TokenObjGroupMessage}
	 */
	public void onGroupMessage(TokenObjGroupMessage messageObj);
	/**
	 * Called on group message status
	 * 
	 * @param messageObj - {@link TokenObjMessageStatus}
	 */
	public void onGroupMessageStatusUpdate (TokenObjMessageStatus messageObj);
	
	/**
	 * Called on adding client to group
	 * 
	 * @param groupInfo {@link TokenObjMessageGroup}
	 * @param groupAesKey {@link TokenObjGroupMessageKey}
	 */
	public void onAddedToGroup(TokenObjMessageGroup groupInfo, TokenObjGroupMessageKey groupAesKey);
	/**
	 * Called on removing client from group
	 * 
	 * @param groupId
	 * @param groupSubject
	 * @param sourceUserName
	 */
	public void onRemovedFromGroup(long groupId, String groupSubject, String sourceUserName);
	
	/**
	 * Called on adding user to this group
	 * 
	 * @param long groupId
	 * @param String groupSubject
	 * @param TokenObjContact addParticipant
	 */
	public void onGroupParticipantAdded(long groupId, String groupSubject, TokenObjContact addParticipant);

	/**
	 * Called on removing user from this group
	 * 
	 * @param long groupId
	 * @param String groupSubject
	 * @param TokenObjContact removedParticipant
	 * @param String sourceUserName
	 */
	public void onGroupParticipantRemoved(long groupId, String groupSubject, TokenObjContact removedParticipant, String sourceUserName);

	/**
	 * Called on remove user from this group himself
	 * 
	 * @param long groupId
	 * @param String groupSubject
	 * @param TokenObjContact removedParticipant
	 * @param String groupAdminLoginName
	 */
	public void onGroupParticipantExit(long groupId, String groupSubject, TokenObjContact removedParticipant, String groupAdminLoginName);

	/**
	 * Called when Send Group Message Response from server
	 * 
	 * 
	 * @param response
	 * @param groupType
	 * @param messageObj
	 */
	void respSendGroupMessage(TokenObjResponse response, GroupType groupType, TokenObjGroupMessage messageObj);

	/**
	 * Called when Get Hold Group Message Response  from server
	 * 
	 * @param response
	 * @param messages 
	 */

	public void respGetHoldGroupMessages(TokenObjResponse response, List<TokenObjGroupMessage> messages);

	/**
	 * Called when Get Hold Group Message Information Response from server
	 * 
	 * 
	 * @param response
	 * @param groupMessageInfo
	 */
	void respGetHoldGroupMessageInfos(TokenObjResponse response, Map<String, Integer> groupMessageInfo);

	/**
	 * Called when Create Group Response from server
	 * 
	 * 
	 * @param response
	 * @param groupType
	 * @param groupId
	 * @param groupKeyId
	 */
	void respCreateGroup(TokenObjResponse response, GroupType groupType, long groupId, long groupKeyId);

	/**
	 * Called when Update Group Response from server
	 * 
	 * 
	 * @param response
	 * @param group
	 */
	void respUpdateGroup(TokenObjResponse response, TokenObjMessageGroup group);

	/**
	 * Called when Exit Group Response from server
	 * 
	 * 
	 * @param response
	 * @param groupType
	 * @param groupId
	 * @param targetUserName
	 */
	void respExitGroup(TokenObjResponse response, GroupType groupType, long groupId, String targetUserName);

	/**
	 * Called when Add Participant To Group Response from server
	 * 
	 * 
	 * @param response
	 * @param groupId
	 * @param targetUserName
	 * @param messageKeyIdLocal
	 */
	void respAddParticipantToGroup(TokenObjResponse response, long groupId, String targetUserName, String messageKeyIdLocal);

	/**
	 * Called when Remove Participant From Group Response from server
	 * 
	 * 
	 * @param response
	 * @param groupId
	 * @param targetUserName
	 * @param groupKeyId
	 */
	void respRemoveParticipantFromGroup(TokenObjResponse response, long groupId, String targetUserName, long groupKeyId);

	/**
	 * Called when Get Group List Response from server
	 * 
	 * 
	 * @param response
	 * @param groupType
	 * @param groups
	 */
	void respGetGroupList(TokenObjResponse response, GroupType groupType, List<TokenObjMessageGroup> groups);
	
	/**
	 * Called when Get Group Message Key  Response from server
	 * 
	 *  
	 * @param response
	 * @param keyInfo
	 * @param groupKeyLocalId 
	 */
	void respGetGroupMessageKey(TokenObjResponse response, TokenObjGroupMessageKey keyInfo, String groupKeyLocalId);

	/**
	 * Called when Get Group Participant List  Response from server
	 * 
	 *  
	 * @param TokenObjResponse response
	 * @param GroupType
	 * @param long groupRef
	 * @param List<TokenObjMessageGroupParticipant>
	 */
	void respGetGroupParticipantList(TokenObjResponse response, GroupType groupType, long groupRef, List<TokenObjMessageGroupParticipant> participants);
	
	/**
	 * Called when get group message Status List response from server
	 * 
	 * @param response
	 * @param groupRef
	 * @param statusList
	 */
	public void respGetGroupMessageStatusList(TokenObjResponse response, long groupRef, List<TokenObjMessageStatus> statusList);

	/**
	 * Unlike the other group responses, the sub-group callbacks receive the raw Token, so each
	 * listener reads its own fields from it.
	 */
	void respAddSubGroupToGroup(Token token);

	/**
	 * Receives the raw Token of the remove sub-group response; no typed fields are extracted
	 * before the call.
	 */
	void respRemoveSubGroupFromGroup(Token token);

	/**
	 * The group message key list arrives as a raw Token rather than a typed key object such as
	 * TokenObjGroupMessageKey.
	 */
	void respGetGroupMessageKeyList(Token token);

	/**
	 * Broadcast message delivery status arrives as a raw Token; any parsing of statuses happens in
	 * the implementing listener.
	 */
	void respGetBroadcastMessageDeliveryStatus(Token token);

	
}
