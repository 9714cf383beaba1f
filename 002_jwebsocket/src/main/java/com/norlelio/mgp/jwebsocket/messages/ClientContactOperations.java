/*
 * Builds and sends the client's address-book and contact-management requests as jWebSocket tokens
 * in the system namespace. Each method that takes arguments checks them with MgpUtils before
 * anything is built. It then creates a token of one contact type and copies the arguments under
 * the server's field names. Finally it logs the token at debug level and calls sendToken on the
 * given client. Every request except the address-book one is tagged with the contact plugin
 * context. No state is kept between calls, so sequencing the add-contact steps (open code ticket,
 * join it, request, approve) is the caller's job.
 */
package com.norlelio.mgp.jwebsocket.messages;

import com.norlelio.mgp.common.signaling.enums.ContactBlockStatus;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.util.List;

import org.apache.log4j.Logger;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

public class ClientContactOperations {
    /**
     * Used only for debug output; the guard avoids building the token string when debug is off.
     */
    private static Logger log = Logger.getLogger(ClientContactOperations.class);

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private ClientContactOperations() {
    }

    /**
     * Uses the system plugin's ADDRESSBOOK_REQUEST type with a NAME field instead of a
     * contextName. It takes no arguments to validate.
     */
    public static void reqGetAddressBook(BaseTokenClient client) throws WebSocketException {
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginSystem.ADDRESSBOOK_REQUEST.getValue());
        token.setString("NAME", "addressbook");

        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }
    
    /**
     * Asks for the public keys of the listed login names. The boolean is forwarded as
     * isUserPublicKeyResponseForSubAdminList, and the list only gets a null check, so an empty
     * list is still sent.
     */
    public static void reqGetContactPubKey(BaseTokenClient client, List<String> contactLoginNameList, boolean isSubAdminPubKey) throws WebSocketException, ParametresException {
        MgpUtils.isNullObject(contactLoginNameList);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginContact.GET_CONTACTS_PUBKEYS.getValue());
        token.setBoolean("isUserPublicKeyResponseForSubAdminList", isSubAdminPubKey);
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setList("contactList", contactLoginNameList);
        
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }
    
    /**
     * Each inner list describes one contact's favourite status. Only the outer list is
     * null-checked, and it goes out under contactList.
     */
    public static void reqUpdateFavoriteContactList(BaseTokenClient client, List<List<String>> favoriteContactList) throws WebSocketException, ParametresException{
        MgpUtils.isNullObject(favoriteContactList);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginContact.UPDATE_FAVORITE_STATUS.getValue());
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setList("contactList", favoriteContactList);
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }

    /**
     * Opens a code ticket for adding a contact. The randomByteOrder string is sent unchanged under
     * byteIndexes.
     */
    public static void reqOpenAddContactTicket(BaseTokenClient client, String loginName, String contactCode, String randomByteOrder) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(loginName);
        MgpUtils.isEmptyString(contactCode);
        MgpUtils.isEmptyString(randomByteOrder);

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginContact.ADD_CONTACT_CODE.getValue());
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setString("loginName", loginName);
        token.setString("code", contactCode);
        token.setString("byteIndexes", randomByteOrder);
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }

    /**
     * Joins a ticket opened with reqOpenAddContactTicket, sending the same loginName and code
     * fields but using the CHECK_CONTACT_CODE type.
     */
    public static void reqJoinAddContactTicket(BaseTokenClient client, String loginName, String contactCode) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(loginName);
        MgpUtils.isEmptyString(contactCode);

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginContact.CHECK_CONTACT_CODE.getValue());
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setString("loginName", loginName);
        token.setString("code", contactCode);
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }

    /**
     * Sends a plain add request naming only the target user.
     */
    public static void reqAddContact(BaseTokenClient client, String targetUsername) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(targetUsername);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginContact.ADD_CONTACT_REQUEST.getValue());
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setString("targetUserName", targetUsername);
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }

    /**
     * Approves a pending add request. The source, the target and the contact code are all
     * required.
     */
    public static void reqApproveAddContactRequest(BaseTokenClient client, String sourceUserName, String targetUsername, String contactCode) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(sourceUserName);
        MgpUtils.isEmptyString(targetUsername);
        MgpUtils.isEmptyString(contactCode);

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", TokenTypes.PluginContact.APPROVE_CONTACT_REQUEST.getValue());
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setString("sourceUserName", sourceUserName);
        token.setString("targetUserName", targetUsername);
        token.setString("code", contactCode);
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }

    /**
     * Stores a hash of a contact file on the server. The hash goes under PKFileHash and the file
     * name under PKFileHashIndex.
     */
    public static void reqSendHashContactFile(BaseTokenClient client, String hashContactFile, String hashContactFileName) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(hashContactFile);
        MgpUtils.isEmptyString(hashContactFileName);

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginContact.ADD_HASH_CONTACT_FILE.getValue());
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setString("PKFileHash", hashContactFile);
        token.setString("PKFileHashIndex", hashContactFileName);

        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }

    /**
     * Looks up a stored hash by the same PKFileHashIndex name used when it was sent.
     */
    public static void reqGetHashContactFile(BaseTokenClient client, String hashContactFileName) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(hashContactFileName);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginContact.GET_HASH_CONTACT_FILE.getValue());
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setString("PKFileHashIndex", hashContactFileName);
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }

    /**
     * Removes the contact by sending a DELETE_CONNECTION request for the target user.
     */
    public static void reqRemoveContact(BaseTokenClient client, String targetUsername) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(targetUsername);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginContact.DELETE_CONNECTION.getValue());
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setString("targetUserName", targetUsername);
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }

    /**
     * Blocks or unblocks the contact; the number of contactBlockStatus is
     * sent as the process type.
     *
     * @param client
     * @param contactLoginName
     * @param contactBlockStatus
     * @throws org.jwebsocket.kit.WebSocketException
     * @throws com.norlelio.mgp.utils.exceptions.ParametresException
     */
    public static void reqBlockContact(BaseTokenClient client, String contactLoginName, ContactBlockStatus contactBlockStatus) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(contactLoginName);
        // The null check must come before getNumber below, which dereferences the status.
        MgpUtils.isNullObject(contactBlockStatus);

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginContact.BLOCK_CONTACT.getValue());
        token.setString("contextName", TokenTypes.Plugins.CONTACT.getValue());
        token.setString("contactLoginName", contactLoginName);
        token.setInteger("processType", contactBlockStatus.getNumber());
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        client.sendToken(token);
    }

}
