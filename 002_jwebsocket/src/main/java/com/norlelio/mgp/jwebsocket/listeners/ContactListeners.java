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
	 * @param loginStatus  {@link UserLoginType}
	 */
	public void onContactPresenceChange(String username, UserPresence presence, ClientAppType clientType, UserLoginType loginStatus);
	
	/**
	 * Called when Address book Update from Text Messaging server
	 * 
	 * @param addressBook 
	 */
	public void onAddressBookUpdate(List<TokenObjContact> addressBook);
	
	/**
	 * Called when Get Address book respond from Text Messaging server
	 * 
	 * @param token
	 * @param addressBook
	 */
	public void respGetAddressBook(TokenObjResponse token, List<TokenObjContact> addressBook );
	
	/**
	 * Called when Get Contact Public Key Respond from Text Messaging server
	 * 
	 * @param token
	 * @param contactPublicKeys
	 * @param isContactsWithdrawn
	 */
	public void respGetContactPubKey(TokenObjResponse token, Map<String, String> contactPublicKeys, boolean isContactsWithdrawn);

	/**
	 * Reports the result of updating the favorite contact list; the response token is the only
	 * payload.
	 */
	void respUpdateFavoriteContactList(TokenObjResponse response);

	void respOpenAddContactTicket(TokenObjResponse response);

	/**
	 * Joining an add-contact ticket returns both user names together with the AES key, its
	 * version, the message id and the encrypted login name signifier.
	 */
	void respJoinAddContactTicket(TokenObjResponse response, String correctuserName, String counterpartName,
			String aesKey, String keyVersion, String messageId, String encryptedLoginNameSignifier);

	void respAddContact(TokenObjResponse response);

	void respApproveAddContactRequest(TokenObjResponse response);

	void respSendHashContactFile(TokenObjResponse response);

	/**
	 * Delivers the stored hash contact file as a string alongside the response.
	 */
	void respGetHashContactFile(TokenObjResponse response, String hashContactFile);

	void respRemoveContact(TokenObjResponse response);

	/**
	 * Blocking a contact also returns an AES key with the response.
	 */
	void respBlockContact(TokenObjResponse response, String aesKey);
	
}
