package com.norlelio.mgp.jwebsocket.listeners;

import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.UserLoginType;
import com.norlelio.mgp.common.signaling.enums.UserPresence;
import com.norlelio.mgp.common.signaling.objects.TokenObjContact;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;

import java.util.List;
import java.util.Map;

/**
 * MGP Contact Listeners interface are called from MGP JettyWebSocket Client
 */

public interface ContactListeners {
	
	/**
	 * Called when Contact Presence Changed
	 * 
	 * @param username
	 * @param presence {@link UserPresence}
	 * @param clientType {@link ClientAppType}
	 * @param loginType  {@link UserLoginType}
	 */
	public void onContactPresenceChange(String username, UserPresence presence, ClientAppType clientType, UserLoginType loginType);
	
	/**
	 * Called when Address book Update from Text Messaging server
	 * 
	 * @param addressBook 
	 */
	public void onAddressBookUpdate(List<TokenObjContact> addressBook);
	
	/**
	 * Called when Get Address book respond from Text Messaging server
	 * 
	 * @param response
	 * @param addressBook
	 */
	public void respGetAddressBook(TokenObjResponse response, List<TokenObjContact> addressBook );
	
	/**
	 * Called when Get Contact Public Key Respond from Text Messaging server
	 * 
	 * @param response
	 * @param contactPublicKeys
	 * @param isSubAdminPubKey
	 */
	public void respGetContactPubKey(TokenObjResponse response, Map<String, String> contactPublicKeys, boolean isSubAdminPubKey);

	/**
	 * Reports the result of updating the favorite contact list; the response token is the only
	 * payload.
	 */
	void respUpdateFavoriteContactList(TokenObjResponse response);

	void respOpenAddContactTicket(TokenObjResponse response);

	/**
	 * Joining an add-contact ticket returns the contact's login name and public key, the public
	 * key, the byte indexes, and the contact's first and last name.
	 */
	void respJoinAddContactTicket(TokenObjResponse response, String contactLoginName, String contactPublicKey,
			String publicKey, String byteIndexes, String firstName, String lastName);

	void respAddContact(TokenObjResponse response);

	void respApproveAddContactRequest(TokenObjResponse response);

	void respSendHashContactFile(TokenObjResponse response);

	/**
	 * Delivers the stored hash contact file as a string alongside the response.
	 */
	void respGetHashContactFile(TokenObjResponse response, String hashContactFile);

	void respRemoveContact(TokenObjResponse response);

	/**
	 * Blocking a contact also returns the contact's login name with the response.
	 */
	void respBlockContact(TokenObjResponse response, String contactLoginName);
	
}
