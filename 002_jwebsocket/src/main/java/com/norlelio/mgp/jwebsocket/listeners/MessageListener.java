package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.objects.TokenObjMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageKey;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageStatus;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;

import java.util.List;
import java.util.Map;

/**
 * MGP Message Listener interface 
 */
public interface MessageListener {
	/**
	 * Called on incoming message 
	 * 
	 * @param messageObj - {@link TokenObjMessage}
	 */
	public void onMessage(TokenObjMessage messageObj);
	
	/**
	 * Called on message status
	 * 
	 * @param messageObj {@link TokenObjMessageStatus}
	 */
	public void onMessageStatusUpdate (TokenObjMessageStatus messageObj);
	
	/**
	 * Called when Send Message Key Response from server
	 * 

	 *  
	 * @param response 
	 * @param keyId 
	 */
	void respSendMessageKey(TokenObjResponse response, String keyId);

	/**
	 * Called when Get Message Key Response from server
	 * 
	 *  
	 * @param response
	 * @param keyInfo 
	 */
	void respGetMessageKey(TokenObjResponse response, TokenObjMessageKey keyInfo);

	/**
	 * Called when Send Message Response from server
	 * 
	 * @param response
	 * @param messageObj 
	 */
	void respSendMessage(TokenObjResponse response, TokenObjMessage messageObj);

	/**
	 * Called when Delete Messages Response from server
	 * 
	 *  
	 * @param response
	 */
	void respDeleteMessages(TokenObjResponse response);

	/**
	 * Called when Get Hold Message Response from server
	 * 
	 *  
	 * @param response
	 * @param messages
	 */
	void respGetHoldMessages(TokenObjResponse response, List<TokenObjMessage> messages);

	/**
	 * Called when Get Hold Message Infos Response from server
	 * 
	 *  
	 * @param response
	 * @param messageInfos
	 */
	void respGetHoldMessageInfos(TokenObjResponse response, Map<String, Integer> messageInfos);

	/**
	 * Called when Get Message Status List Response from server
	 * 
	 *  
	 * @param response
	 * @param messageStatuses
	 */
	void respGetMessageStatusList(TokenObjResponse response, List<TokenObjMessageStatus> messageStatuses);

	/**
	 * Called when Get File Part Response from server
	 * 
	 *  
	 * @param response
	 * @param keyId 
	 * @param fileData
	 * @param filePartIndex 
	 */
	void respGetFilePart(TokenObjResponse response, String keyId, String fileData, int filePartIndex);

	/**
	 * Reports the file upload key response; the file upload key is passed beside the response.
	 */
	void respGetFileUploadKey(TokenObjResponse response, String fileUploadKey);
	
}
