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
	 * @param email
	 * @param code
	 */
	void respInsertPreRegisteredUser(TokenObjResponse response, String email, String code);

	/**
	 * Called when Delete Pre-Registered User Response from server
	 * 
	 *  
	 * @param response
	 * @param email
	 * @param code
	 */
	void respDeletePreRegisteredUser(TokenObjResponse response, String email, String code);
}
