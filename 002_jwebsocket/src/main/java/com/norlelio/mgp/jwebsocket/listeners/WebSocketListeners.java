/*
 * Bundles the listener callbacks a client supplies, with one field per listener interface and a
 * getter and setter pair for each. The constructor is the only place a null default listener is
 * rejected. The other nine listeners start as null and stay null until their setters are called,
 * so their getters may return null. The class keeps no other state and does no dispatching of its
 * own.
 */
package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

/**
 * All listener interfaces are here {@link DefaultListener} is necessary for
 * client creation.
 * 
 */
public class WebSocketListeners {
	
	/**
	 * This is the only listener that must be present at construction time.
	 */
	private DefaultListener mgpDefaultListener;
	/**
	 * This and the fields below are optional and stay null until their setters run, so callers of
	 * the getters must handle null.
	 */
	private ContactListeners mgpContactListeners;
	private CallListener mgpCallListener;
	private MessageListener mgpMessageListener;
	private UserCreateListener mgpUserCreateListener;
	private LiListener mgpLiListener;
	private PortalListener mgpPortalListener;
	private UserManagementListener mgpUserManagementListener;
	private RegistrationListener mgpRegistrationListener;
	private GroupMessageListener mgpGroupMessageListener;
	
	/**
	 * Throws ParametresException with WRONG_SETTED_PARAMETRE when the argument is null, so an
	 * instance never starts without a default listener.
	 */
	public WebSocketListeners(DefaultListener mgpDefaultListener) throws ParametresException{
		if(mgpDefaultListener == null) {
			throw new ParametresException(ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}
		// The constructor assigns through the setter, and the setter itself performs no null
		// check.
		setMgpDefaultListener(mgpDefaultListener);
	}
	
	/**
	 * @return the mgpDefaultListener
	 */
	public DefaultListener getMgpDefaultListener() {
		return mgpDefaultListener;
	}

	/**
	 * @param mgpDefaultListener the mgpDefaultListener to set
	 */
	public void setMgpDefaultListener(DefaultListener mgpDefaultListener) {
		// Replaces the held listener outright, and unlike the constructor this does not check for
		// null.
		this.mgpDefaultListener = mgpDefaultListener;
	}

	/**
	 * @return the mgpContactListeners
	 */
	public ContactListeners getMgpContactListeners() {
		return mgpContactListeners;
	}

	/**
	 * @param mgpContactListeners the mgpContactListeners to set
	 */
	public void setMgpContactListeners(ContactListeners mgpContactListeners) {
		this.mgpContactListeners = mgpContactListeners;
	}
	
	/**
	 * @return the mgpCallListener
	 */
	public CallListener getMgpCallListener() {
		return mgpCallListener;
	}

	/**
	 * @param mgpCallListener the mgpCallListener to set
	 */
	public void setMgpCallListener(CallListener mgpCallListener) {
		this.mgpCallListener = mgpCallListener;
	}

	/**
	 * @return the mgpMessageListener
	 */
	public MessageListener getMgpMessageListener() {
		return mgpMessageListener;
	}

	/**
	 * @param mgpMessageListener the mgpMessageListener to set
	 */
	public void setMgpMessageListener(MessageListener mgpMessageListener) {
		this.mgpMessageListener = mgpMessageListener;
	}

	/**
	 * @return the mgpUserCreateListener
	 */
	public UserCreateListener getMgpUserCreateListener() {
		return mgpUserCreateListener;
	}
	/**
	 * 
	 * @param mgpUserCreateListener
	 */
	public void setMgpUserCreateListener(UserCreateListener mgpUserCreateListener) {
		this.mgpUserCreateListener = mgpUserCreateListener;
	}

	/**
	 * @return the mgpLiListener
	 */	
	public LiListener getMgpLiListener(){
		// Returns null when setMgpLiListener has never been called.
		return mgpLiListener;
	}
	
	public void setMgpLiListener(LiListener mgpLiListener){
		this.mgpLiListener = mgpLiListener;
	}

	public PortalListener getMgpPortalListener() {
		return mgpPortalListener;
	}

	public void setMgpPortalListener(PortalListener mgpPortalListener) {
		this.mgpPortalListener = mgpPortalListener;
	}

	public UserManagementListener getMgpUserManagementListener() {
		return mgpUserManagementListener;
	}

	public void setMgpUserManagementListener(
			UserManagementListener mgpUserManagementListener) {
		this.mgpUserManagementListener = mgpUserManagementListener;
	}


	public RegistrationListener getMgpRegistrationListener() {
		return mgpRegistrationListener;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in
	 * mgpRegistrationListener.
	 */
	public void setMgpRegistrationListener(
			RegistrationListener mgpRegisterListener) {
		this.mgpRegistrationListener = mgpRegisterListener;
	}

	public GroupMessageListener getMgpGroupMessageListener() {
		return mgpGroupMessageListener;
	}

	/**
	 * Each listener slot holds a single reference, so setting a new group message listener
	 * replaces any earlier one.
	 */
	public void setMgpGroupMessageListener(GroupMessageListener mgpGroupMessageListener) {
		this.mgpGroupMessageListener = mgpGroupMessageListener;
	}
}
