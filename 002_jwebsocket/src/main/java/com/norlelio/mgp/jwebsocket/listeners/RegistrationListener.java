package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;

/**
 * MGP Registration Listener interface 
 */
public interface RegistrationListener {
	
	/**
	 * Called when Generate Register Code Response from server
	 * 

	 *  
	 * @param response
	 * @param generateRegisterCodeId 
	 */
	void respGenerateRegisterCode(TokenObjResponse response, long generateRegisterCodeId);
	
	/**
	 * Called when Get Temporary Dh Key Response from server
	 * 

	 *  	 
	 * @param response
	 * @param serverPublicKey 
	 * @param serverTimeStamp 
	 */
	void respGetTemporaryDhKey(TokenObjResponse response, String serverPublicKey, String serverTimeStamp);
	
	/**
	 * Called when Set Client Temporary DH Key Response from server
	 * 	 
	 * @param response
	 * @param serverPublicKey 
	 * @param serverTimeStamp 
	 */
	void respSetClientTemporaryDhKey(TokenObjResponse response, String serverPublicKey, String serverTimeStamp);
	
	/**
	 * Called when Check Register Login Name Response from server
	 * 
	 * @param response 
	 * @param result
	 */
	void respCheckRegisterLoginName(TokenObjResponse response, boolean result);
	
	/**
	 * Called when Insert Register User Response from server 
	 * 
	 * @param response
	 * @param aesKey
	 */
	void respInsertRegisterUser(TokenObjResponse response, String aesKey);

	
}
