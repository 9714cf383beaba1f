package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;

import java.util.List;

/**
 * Interface of Record and Monitoring 
 *
 */
public interface LiListener {

	/**
	 * Called when Get Allowed Person List Response from server
	 * 
	 *  
	 * @param response
	 * @param allowedPersons - [ [userPair], [], .. ]
	 */
	void respGetAllowedPersonList(TokenObjResponse response, List<List<String>> allowedPersons);

	/**
	 * Called when Get Followed User Call List Response from server
	 * 
	 *  
	 * @param response
	 * @param callList - [ [callId, followedUser, record], [], .. ]
	 */
	void respGetFollowedUserCallList(TokenObjResponse response, List<List<String>>  callList);

	/**
	 * Called when Get Call Key List Response from server
	 * 
	 *  
	 * @param response
	 * @param callId
	 * @param callKeyList - [ [wrongCallId, callKey, peerCert, version, createdTime], [], .. ]
	 */
	void respGetCallKeyList(TokenObjResponse response, String callId, List<List<String>> callKeyList);
}
