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
	 * @param callId - unique call id string
	 * @param callerName - caller's userName
	 * @param callType - "video" or "audio" 
	 * @param keyAlgorithmList
	 * @param srtpKeyEnc - encrypted SRTP key
	 * @param srtpKeyEncSign - sign of the encrypted SRTP key
	 * @param offerSdp - webrtc sdp
	 * @param timeStamp - timestamp
	 */
	public void onCallOffer(boolean isTrusted, String callId, String callerName, String callType, String keyAlgorithmList, String srtpKeyEnc, String srtpKeyEncSign, String offerSdp, long timeStamp);

	/**
	 * Called when received ringing message from remote party
	 * 
	 * @param isTrusted - true trusted call
	 * @param callId - unique call id string
	 * @param username - called party name 
	 * @param timestamp
	 */
	public void onCallRinging(boolean isTrusted, String callId, String username, long timestamp);
	
	/**
	 * Called on incoming call answer on any SIP channel. 
	 * Set remote sdp on webrtc class and start media (audio/video).
	 * 
	 * @param isTrusted - true trusted call
	 * @param callId - unique call id string
	 * @param calledName - called party's userName
	 * @param callType - "video" or "audio" 
	 * @param keyAlgorithmList
	 * @param srtpKeyEnc - encrypted SRTP key
	 * @param srtpKeyEncSign - sign of the encrypted SRTP key
	 * @param answerSdp - remote party sdp
	 * @param timeStamp
	 */
	public void onCallAnswer(boolean isTrusted, String callId, String calledName, String callType, String keyAlgorithmList, String srtpKeyEnc, String srtpKeyEncSign, String answerSdp, long timeStamp);
	
	/**
	 * Called on incoming call candidate from any SIP channel. 
	 * Add this candidate to webrtc class (trusted or not trusted).
	 * 
	 * @param isTrusted - true trusted call
	 * @param callId - unique call id string
	 * @param username - remote party userName
	 * @param candidateId
	 * @param candidateLabel
	 * @param candidate - webrtc candidate string
	 * @param timeStamp
	 */
	public void onCallCandidate(boolean isTrusted, String callId, String username, String candidateId, String candidateLabel, String candidate, long timeStamp);
	
	/**
	 * Called on incoming call bye from any SIP channel. 
	 * Must check callkey and terminate telecom call and webrtc 
	 * Send bye response back to server 
	 * 
	 * @param isTrusted - true trusted call
	 * @param callId - unique call id string
	 * @param username - caller or called party (userName)
	 * @param timeStamp
	 */
	public void onCallBye(boolean isTrusted, String callId, String username, long timeStamp);	
	
	
	/**
	 * Called when Call Start Response from server
	 * 
	 * @param response
	 * @param isTrusted
	 * @param callId
	 * @param stunList - list of STUN server entries, each entry a list of strings
	 * @param turnList - list of TURN server entries, each entry a list of strings
	 * @param timestamp
	 */
	void respSendCallStart(TokenObjResponse response, boolean isTrusted, String callId, List<List<String>> stunList, List<List<String>> turnList, long timestamp);
	
	/**
	 * Called when Call Offer Response from server
	 * 
	 * @param response
	 * @param isTrusted
	 * @param callId
	 * @param timestamp
	 */
	void respSendCallOffer(TokenObjResponse response, boolean isTrusted, String callId, long timestamp);
	
	/**
	 * Called when Call Ringing Response from server
	 * 
	 * @param response
	 * @param isTrusted
	 * @param callId
	 * @param timestamp
	 */
	void respSendCallRinging(TokenObjResponse response, boolean isTrusted, String callId, long timestamp);

	/**
	 * Called when Call Answer Response from server
	 * 
	 * @param response
	 * @param isTrusted
	 * @param callId
	 * @param timestamp
	 */
	void respSendCallAnswer(TokenObjResponse response, boolean isTrusted, String callId, long timestamp);

	/**
	 * Called when Call Candidate Response from server
	 * 
	 * @param response
	 * @param isTrusted
	 * @param callId
	 * @param timestamp
	 */
	void respSendCallCandidate(TokenObjResponse response, boolean isTrusted, String callId, long timestamp);

	/**
	 * Called when Call Bye Response from server
	 * 
	 * @param response
	 * @param isTrusted
	 * @param callId
	 * @param timestamp
	 */
	void respSendCallBye(TokenObjResponse response, boolean isTrusted, String callId, long timestamp);

}
