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
     * @param serverPublicKey
     * @param timeStamp
     */
	public void respGetSessionKey(TokenObjResponse response,
			String serverPublicKey, long timeStamp);
    
    /**
     * Called when Login Request sent to server
     * 
     * 
     * @param response
     * @param userName
     * @param password
     * @param companyId
     * @param smartCardEncryptedPrivateKey
     * @param deviceType
     * @param deviceId
     * @param deviceTypeNumber
     */
	public void respLogin(TokenObjResponse response, String userName,
			String password, String companyId,
			String smartCardEncryptedPrivateKey, String deviceType,
			long deviceId, int deviceTypeNumber);
    
}
