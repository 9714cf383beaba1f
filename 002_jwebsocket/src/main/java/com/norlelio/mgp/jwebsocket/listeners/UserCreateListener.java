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
	 * @param companyId
	 * @param result
	 */
	void respCheckUserLoginName(TokenObjResponse response, String companyId, boolean result);

	/**
	 * Called when Check Card Id Response from server
	 * 
	 *  
	 * @param response
	 * @param check
	 * @param cardId 
	 */
	void respCheckCardId(TokenObjResponse response, String check, boolean cardId);

	/**
	 * Called when Get User Status Info Response from server
	 * 
	 *  
	 * @param response
	 * @param companyId
	 * @param cmsServer
	 * @param lastLoginTime
	 * @param userType
	 * @param userLoginInfo
	 * @param personListVersion
	 * @param smartCardStatus
	 */
	void respGetUserStatusInfo(TokenObjResponse response, String companyId, String cmsServer, String lastLoginTime, String userType, 
				String userLoginInfo, int personListVersion, SmartCardStatus smartCardStatus);

	/**
	 * Called when Update Card Status Response from server
	 * 
	 *  
	 * @param response
	 * @param userName
	 */
	void respUpdateCardStatus(TokenObjResponse response, String userName);

	/**
	 * Called when Check Super Admin Response from server
	 * 
	 *  
	 * @param response
	 * @param result 
	 */
	void respCheckSuperAdmin(TokenObjResponse response, boolean result);

}
