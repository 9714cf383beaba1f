package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;

import java.util.List;

/**
 * MGP Call Listeners interface are called from MGP JettyWebSocket Client
 */
public interface CallListener {
	
	/**
	 * Called on incoming call offer on any SIP channel. 
	 * Must check callkey and ask permission to user to answer this call.
	 * 
	 * @param isTrusted - true trusted call
	 * @param callKey - unique callkey string
	 * @param callType - "video" or "audio" 
	 * @param offerSdp - webrtc sdp
	 * @param callerName - name of caller
	 * @param sessionId
	 * @param callerNumber - caller's number (userName)
	 * @param sipChannel
	 * @param timeStamp - timestamp
	 */
	public void onCallOffer(boolean isTrusted, String callKey, String callType, String offerSdp, String callerName, String sessionId, String callerNumber, String sipChannel, long timeStamp);

	/**
	 * Called when received ringing message from remote party
	 * 
	 * @param isTrusted - true trusted call
	 * @param callKey - unique callkey string
	 * @param username - called party name 
	 * @param timestamp
	 */
	public void onCallRinging(boolean isTrusted, String callKey, String username, long timestamp);
	
	/**
	 * Called on incoming call answer on any SIP channel. 
	 * Set remote sdp on webrtc class and start media (audio/video).
	 * 
	 * @param isTrusted - true trusted call
	 * @param callKey - unique callkey string
	 * @param callType - "video" or "audio" 
	 * @param answerSdp - remote party sdp
	 * @param calledName
	 * @param sessionId
	 * @param calledNumber
	 * @param sipChannel
	 * @param timeStamp
	 */
	public void onCallAnswer(boolean isTrusted, String callKey, String callType, String answerSdp, String calledName, String sessionId, String calledNumber, String sipChannel, long timeStamp);
	
	/**
	 * Called on incoming call candidate from any SIP channel. 
	 * Add this candidate to webrtc class (trusted or not trusted).
	 * 
	 * @param isTrusted - true trusted call
	 * @param callKey - unique callkey string
	 * @param candidate - webrtc candidate string
	 * @param calledNumber - called party(this client) number (userName)
	 * @param callerNumber - caller party number (userName)
	 * @param sipChannel
	 * @param timeStamp
	 */
	public void onCallCandidate(boolean isTrusted, String callKey, String candidate, String calledNumber, String callerNumber, String sipChannel, long timeStamp);
	
	/**
	 * Called on incoming call bye from any SIP channel. 
	 * Must check callkey and terminate telecom call and webrtc 
	 * Send bye response back to server 
	 * 
	 * @param isTrusted - true trusted call
	 * @param callKey - unique callkey string
	 * @param username - callerNumber or calledNumber (userName)
	 * @param timeStamp
	 */
	public void onCallBye(boolean isTrusted, String callKey, String username, long timeStamp);	
	
	
	/**
	 * Called when Call Start Response from server
	 * 
	 * @param token
	 * @param success
	 * @param callKey
	 * @param roomAddress2Address - list of room address entries, each entry a list of strings
	 * @param vodCallableUsers
	 * @param timestamp
	 */
	void respSendCallStart(TokenObjResponse token, boolean success, String callKey, List<List<String>> roomAddress2Address, List<List<String>> vodCallableUsers, long timestamp);
	
	/**
	 * Called when Call Offer Response from server
	 * 
	 * @param token
	 * @param success
	 * @param callKey
	 * @param timestamp
	 */
	void respSendCallOffer(TokenObjResponse token, boolean success, String callKey, long timestamp);
	
	/**
	 * Called when Call Ringing Response from server
	 * 
	 * @param token
	 * @param success
	 * @param callKey
	 * @param timestamp
	 */
	void respSendCallRinging(TokenObjResponse token, boolean success, String callKey, long timestamp);

	/**
	 * Called when Call Answer Response from server
	 * 
	 * @param token
	 * @param success
	 * @param callKey
	 * @param timestamp
	 */
	void respSendCallAnswer(TokenObjResponse token, boolean success, String callKey, long timestamp);

	/**
	 * Called when Call Candidate Response from server
	 * 
	 * @param token
	 * @param success
	 * @param callKey
	 * @param timestamp
	 */
	void respSendCallCandidate(TokenObjResponse token, boolean success, String callKey, long timestamp);

	/**
	 * Called when Call Bye Response from server
	 * 
	 * @param token
	 * @param success
	 * @param callKey
	 * @param timestamp
	 */
	void respSendCallBye(TokenObjResponse token, boolean success, String callKey, long timestamp);

}
