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
	 * @param registerCodeTime 
	 */
	void respGenerateRegisterCode(TokenObjResponse response, long registerCodeTime);
	
	/**
	 * Called when Get Temporary Dh Key Response from server
	 * 

	 *  	 
	 * @param response
	 * @param serverPublicKey 
	 * @param serverPublicKeySign 
	 */
	void respGetTemporaryDhKey(TokenObjResponse response, String serverPublicKey, String serverPublicKeySign);
	
	/**
	 * Called when Set Client Temporary DH Key Response from server
	 * 	 
	 * @param response
	 * @param registerCodeEncAes 
	 * @param registerCodeEncAesHmac 
	 */
	void respSetClientTemporaryDhKey(TokenObjResponse response, String registerCodeEncAes, String registerCodeEncAesHmac);
	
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
	 * @param registerUserName
	 */
	void respInsertRegisterUser(TokenObjResponse response, String registerUserName);

	
}
