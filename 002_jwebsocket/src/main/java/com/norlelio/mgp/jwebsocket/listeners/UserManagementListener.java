package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.objects.GroupUpdateNotification;
import com.norlelio.mgp.common.signaling.objects.SearchResult;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessageKey;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjUser;
import com.norlelio.mgp.common.signaling.objects.TokenObjUserGroup;
import com.norlelio.mgp.common.signaling.objects.UserListUpdateNotification;

import java.util.List;

import org.jwebsocket.token.Token;

/**
 * MGP User Management Listener interface 
 * 
 *
 */
public interface UserManagementListener {
	
	/**
	 * Called on User List Response 
	 * 
	 * @param userList -
	 *            List of {@link TokenObjUser}
	 */
	public void onGetUserList(List<TokenObjUser> userList);
	
	/**
	 * Called on Searching in User List Response 
	 * 
	 * @param response
	 */
	public void onFindInUserList(Token response);
	
	/**
	 * Called on Searching in User Group List Response
	 * 
	 * @param response
	 */
	public void onFindInUserGroupList(Token response);
	
	/**
	 * Called on User Group List Response
	 * 
	 * @param listUserGroup
	 *            - List of {@link TokenObjUserGroup}
	 */
	public void onUserGroupList(List<TokenObjUserGroup> listUserGroup);
	
	/**
	 * Called on User Group's Participant List
	 * 
	 * @param group
	 * @param participantList
	 *            - List of {@link TokenObjUser}
	 */
	public void onUserGroupParticipantList(TokenObjUserGroup group, List<TokenObjUser> participantList);
	
	/**
	 * Called on User's Participated Group List
	 * 
	 * @param userLoginName
	 * @param groupList
	 *            - List of {@link TokenObjUserGroup}
	 */
	public void onUserParticipatedGroupList(String userLoginName,
			List<TokenObjUserGroup> groupList);
	
	/**
	 * Called on User Create User Group Response
	 * 
	 * @param token
	 */
	public void onCreateUserGroup(Token token);
	
	/**
	 * Called on User Update User Group Response
	 * 
	 * @param token
	 */
	public void onUpdateUserGroup(Token token);
	
	/**
	 * Called on User Remove User Group Response
	 * 
	 * @param token
	 */
	public void onRemoveUserGroup(Token token);
	
	/**
	 * Called on User Add Users to User Group Response
	 * 
	 * @param token
	 */
	public void onAddUsersToUserGroup(Token token);
	
	/**
	 * Called on User Remove Users from User Group Response
	 * 
	 * @param token
	 */
	public void onRemoveUsersFromUserGroup(Token token);
	
	/**
	 * Called on User Send Message to User Group Response
	 * 
	 * @param token
	 */
	public void onSendMessageToUserGroup(Token token);
	
	/**
	 * Called on User Check User Group Message Delivery Response
	 * 
	 * @param token
	 */
	public void onCheckUserGroupMessageStatus(Token token);
	
	/**
	 * Called on Historical Stats Response
	 * 
	 * @param token
	 */
	public void onGetHistoricalStats(Token token);
	
	/**
	 * Called on Sub Admin Event List Response
	 * 
	 * @param token
	 */
	public void onGetSubAdminEventList(Token token);
	
	/**
	 * Called on Get Super Admin Public Key Response
	 * @param publicKey
	 */
	public void onSuperAdminPublicKey(String publicKey);
	
	/**
	 * Called on Get Get Enable Location Trace Response
	 * @param token
	 */
	public void onToggleLocationTrace(Token token);
	
	/**
	 * Called on Get Get User Location List Response	
	 * @param token
	 */
	public void onUserLocationList(Token token);
	
	/**
	 * Called on Getting Online User Count Response
	 * @param token
	 */
	public void onOnlineUserCount(Token token);
	
	/**
	 * Called on Getting Registered User List Response
	 * @param token
	 */
	public void onRegisteredUserList(Token token);
	
	/**
	 * Called on Getting User Activity List Response
	 * @param token
	 */
	public void onUserActivityList(Token token);
		
	/**
	 * Called on Getting Remote User Block Response
	 * @param token
	 */
	public void onRemoteUserBlock(Token token);
	
	/**
	 * Called on Getting User Activities Remove Response
	 * @param token
	 */
	public void onRemoteUserActivityRemove(Token token);
	
	/**
	 * Called on Getting Remote User Unblock Response
	 * @param token
	 */
	public void onRemoteUserUnblock(Token token);
	
	/**
	 * Called on Getting Group Update Notification
	 * @param token
	 */
	public void onGroupUpdateNotification(Token token);
	
	/**
	 * Called on Getting Last User Messages Response
	 * 
	 * @param response
	 */
	public void onGetLastUserMessages(SearchResult<List<TokenObjMessage>> response);
	
	/**
	 * Called on Getting Last Group Messages Response
	 * @param lastGroupMessages
	 */
	public void onGetLastGroupMessages(SearchResult<List<TokenObjGroupMessage>> lastGroupMessages);

	/**
	 * Called on Getting Sub Admin List Response
	 * 
	 * @param subAdminList
	 */
	public void onGetSubAdminList(List<TokenObjUser> subAdminList);

	/**
	 * Called on Permanent Block User Response.
	 * 
	 * @param token
	 */
	public void onPermanentBlockUser(Token token);

	/**
	 * Called on Get User Group Aes Key
	 * 
	 * @param aesKeyInfo
	 */
	public void onGetUserGroupAesKey(TokenObjGroupMessageKey aesKeyInfo);
	
	/**
	 * Called on Get User Friend List
	 * 
	 * @param token
	 */
	public void onGetUserFriendList(Token token);
	
	/**
	 * Called on User Group update info
	 * 
	 * @param userGroupnotification
	 */
	public void onUserGroupUpdateNotification(GroupUpdateNotification userGroupnotification);
	
	/**
	 * Called on added or removed user to user list
	 * 
	 * @param userListupdate
	 */
	public void onUserListUpdateNotification(UserListUpdateNotification userListupdate);
	
	/**
	 * Called on User Group admin update info
	 * 
	 * @param userGroupAdminNotification
	 */
	public void onUserGroupAdminUpdateNotification(GroupUpdateNotification userGroupAdminNotification);
}
