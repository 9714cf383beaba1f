package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;

/**
 * MGP Default Listener interface
 * 
 */
public interface DefaultListener {
	/**
	 * Called when connection is established between server
	 */
	public void onConnected();
	
	/**
	 * Called when connection is closed between server
	 */
	public void onDisconnected();
	
	/**
	 * Called when error occur
	 * 
	 * @param errorCode
	 * @param errorDetail
	 */
	public void onError(String errorCode, String errorDetail);
	
	/**
	 * Called when Ping Request sent to server
	 * 
	 * @param response
	 */
	public void respPing(TokenObjResponse response);
	
	/**
	 * Called when Get Certificate Request sent to server
	 * 
	 * 
	 * @param response
	 * @param caCert
	 */
	public void respGetCertificate(TokenObjResponse response, String caCert);
	
	/**
     * Called when Get Session Key Request sent to server
     * 
     * 
     * @param response
     * @param sessionKey
     * @param timeStamp
     */
	public void respGetSessionKey(TokenObjResponse response,
			String sessionKey, long timeStamp);
    
    /**
     * Called when Login Request sent to server
     * 
     * 
     * @param response
     * @param firstName
     * @param lastName
     * @param deviceStorageAESKey
     * @param imageServerUrl
     * @param imageUploadServerUrl
     * @param userId
     * @param authorityType
     */
	public void respLogin(TokenObjResponse response, String firstName,
			String lastName, String deviceStorageAESKey,
			String imageServerUrl, String imageUploadServerUrl,
			long userId, int authorityType);
    
}
