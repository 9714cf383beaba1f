package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.enums.SmartCardStatus;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;

/**
 * MGP User Create Listener  
 *  
 */
public interface UserCreateListener {
	
	/**
	 * Called when Insert User Response from server
	 * 
	 *  
	 * @param response
	 * @param createdUserName
	 */
	void respInsertUser(TokenObjResponse response, String createdUserName);

	/**
	 * Called when Set Friends List Response from server
	 * 
	 *  
	 * @param response
	 */
	void respSetFriendsList(TokenObjResponse response);

	/**
	 * Called when Check User Login Name Response from server
	 * 
	 *  
	 * @param response
	 * @param loginName
	 * @param result
	 */
	void respCheckUserLoginName(TokenObjResponse response, String loginName, boolean result);

	/**
	 * Called when Check Card Id Response from server
	 * 
	 *  
	 * @param response
	 * @param cardUID
	 * @param result 
	 */
	void respCheckCardId(TokenObjResponse response, String cardUID, boolean result);

	/**
	 * Called when Get User Status Info Response from server
	 * 
	 *  
	 * @param response
	 * @param loginName
	 * @param firstName
	 * @param lastName
	 * @param email
	 * @param cardUID
	 * @param userStatus
	 * @param smartCardStatus
	 */
	void respGetUserStatusInfo(TokenObjResponse response, String loginName, String firstName, String lastName, String email, 
				String cardUID, int userStatus, SmartCardStatus smartCardStatus);

	/**
	 * Called when Update Card Status Response from server
	 * 
	 *  
	 * @param response
	 * @param cardUID
	 */
	void respUpdateCardStatus(TokenObjResponse response, String cardUID);

	/**
	 * Called when Check Super Admin Response from server
	 * 
	 *  
	 * @param response
	 * @param result 
	 */
	void respCheckSuperAdmin(TokenObjResponse response, boolean result);

}
