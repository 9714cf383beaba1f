package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;

/**
 * MGP Portal Listener interface 
 */
public interface PortalListener {

	/**
	 * Called when Insert Pre-Registered User Response from server
	 * 
	 *  
	 * @param response
	 * @param userName
	 * @param message
	 */
	void respInsertPreRegisteredUser(TokenObjResponse response, String userName, String message);

	/**
	 * Called when Delete Pre-Registered User Response from server
	 * 
	 *  
	 * @param response
	 * @param companyId
	 * @param deletedUserName
	 */
	void respDeletePreRegisteredUser(TokenObjResponse response, String companyId, String deletedUserName);
}
