/*
 * Receives decoded tokens from a jWebSocket client connection and routes each one to a callback on
 * a listener held by a WebSocketListeners holder. Connection events (opened, closed, opening
 * error) go straight to the default listener. processToken sorts each token into a reply to a
 * client request (type "response") or a server-pushed event, reads its status, and calls
 * processTokenToPlugins. That method picks a per-plugin handler from the token's contextName and
 * passes it one TokenObjResponse built for that token. Each handler maps the operation name to an
 * enum from TokenTypes and calls the matching callback, reporting unknown names and absent
 * listeners through the default listener's onError.
 */
package com.norlelio.mgp.jwebsocket.core;

import com.norlelio.mgp.common.signaling.code.ConstantsError;
import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.GroupType;
import com.norlelio.mgp.common.signaling.enums.SmartCardStatus;
import com.norlelio.mgp.common.signaling.enums.UserLoginType;
import com.norlelio.mgp.common.signaling.enums.UserPresence;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.jwebsocket.listeners.WebSocketListeners;
import com.norlelio.mgp.jwebsocket.utils.TokenUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.jwebsocket.api.WebSocketClientEvent;
import org.jwebsocket.api.WebSocketClientTokenListener;
import org.jwebsocket.api.WebSocketPacket;
import org.jwebsocket.token.Token;

/**
 * Registered with the jWebSocket client as its token listener, so the client library calls these
 * process methods for connection events and incoming tokens. The only state is the listener holder
 * and the log switch, both set in the constructor and never changed afterwards.
 */
public class ClientMessages implements WebSocketClientTokenListener {
    private static Logger LOGGER = Logger.getLogger(ClientMessages.class);
    /**
     * The leading and trailing spaces let this text sit between other parts of an error message,
     * for example a plugin value, then this text, then the token type.
     */
    private static final String ERROR_TOKEN_PARAMETER = " Unhandled Token parameter argument ";
    /**
     * Sent to onError when the listener a plugin's callbacks need is null in the holder, so the
     * token is reported instead of dispatched.
     */
    private static final String ERROR_TOKEN_PLUGIN_LISTENER = " Token plugin pluginListener isn't exist ";
    /**
     * Every dispatch reads this through getPluginListener() and calls getMgpDefaultListener() on
     * it for errors and connection events, so the holder and its default listener must be present
     * before any event arrives.
     */
    private WebSocketListeners pluginListener;
    /**
     * When true, processToken logs each incoming token at debug level before handling it; the
     * error log in pluginSecureGroupMessage ignores this switch.
     */
    private boolean isLogEnabled = false;

    /**
     * Neither argument is checked; the holder is dereferenced on the first event this listener
     * receives.
     */
    public ClientMessages(WebSocketListeners listener, boolean enableLogs) {
        pluginListener = listener;
        isLogEnabled = enableLogs;
    }

    /**
     * The opening failure has no token, so null is passed where the other onError calls pass the
     * token text.
     */
    public void processOpeningError(String error) {
        getPluginListener().getMgpDefaultListener().onError(error, null);
    }

    /**
     * Response tokens carry the status fields (msg, reqType, code); event tokens carry none, so
     * only their contextName and type are used here. Both branches end in processTokenToPlugins or
     * an onError call.
     */
    public void processToken(WebSocketClientEvent wsce, Token token) {
        if (isLogEnabled) {
            LOGGER.debug("Received Token : " + token);
        }

        // These defaults stay in place for event tokens: result false, no reqType, no message and
        // code -1 are what every plugin handler receives for a server-pushed event.
        boolean result = false;
        String lReqType = null;
        String message = null;
        int code = -1;
        // contextName selects the plugin and type selects response versus event; a token missing
        // either one cannot be routed.
        String contextName = token.getString("contextName");
        String lType = token.getType();
        if ((contextName != null) && (lType != null)) {
            if (lType.equals("response")) {
                message = token.getString("msg");
				lReqType = token.getString("reqType");
				// getCode() returns an Integer, so a reply without a code field is caught here
				// instead of failing on unboxing at the assignment below.
				Integer resultCode = token.getCode();
				if (resultCode == null) {
					getPluginListener().getMgpDefaultListener().onError(
							ERROR_TOKEN_PARAMETER, token.toString());
					// A reply without a code is not dispatched at all; the only trace is the
					// onError call above.
					return;
				}
				code = resultCode;
				// Success is a single equality test: a code of RESP_OK gives result true and any
				// other code, for example -1 or an error constant, gives false.
				result = code == ConstantsError.RESP_OK;
			}
			// Reached for replies with a code and for every event; for an event the call carries
			// reqType null, result false, code -1 and message null.
			processTokenToPlugins(contextName, lType, lReqType, result, code, message, token);
		} else {
            // A token with an empty map is dropped without a report. A token that has content but
            // lacks contextName or type, for example one holding only a type, has a map size of at
            // least 1 and is reported as unhandled.
            if (token.getMap().size() > 0) {
				getPluginListener().getMgpDefaultListener().onError(
						ERROR_TOKEN_PARAMETER, token.toString());
			}
		}
    }

    /**
     * Nothing is reported while the connection is still opening; the default listener hears about
     * it only in processOpened.
     */
    public void processOpening(WebSocketClientEvent wsce) {
    }

    /**
     * The default listener's onConnected is called here, which is why the WELCOME system token is
     * ignored in pluginSystem.
     */
    public void processOpened(WebSocketClientEvent wsce) {
        getPluginListener().getMgpDefaultListener().onConnected();
    }

    /**
     * Raw packets are ignored; only tokens parsed by the client library reach the dispatch in
     * processToken.
     */
    public void processPacket(WebSocketClientEvent wsce, WebSocketPacket wsp) {
    }

    /**
     * onDisconnected is called here, so the BYE system token does not repeat it.
     */
    public void processClosed(WebSocketClientEvent wsce) {
        getPluginListener().getMgpDefaultListener().onDisconnected();
    }

    /**
     * Reconnect attempts are not passed on to any listener.
     */
    public void processReconnecting(WebSocketClientEvent wsce) {
    }


    /**
     * Turns the contextName into a TokenTypes.Plugins constant, builds the shared status object,
     * and hands the token to one handler. Every handler receives the raw type and reqType and
     * chooses its own operation key from them.
     */
    private void processTokenToPlugins(String contextName, String lType, String lReqType, boolean result, int code, String message, Token token) {
		
		TokenTypes.Plugins plugin = TokenTypes.Plugins.getEnumFromValue(contextName);
		// A contextName that matches no plugin constant is reported together with the contextName,
		// so the error text shows which context was unknown.
		if (plugin == null) {
			getPluginListener().getMgpDefaultListener().onError(contextName + " - Unexpected Context Name - Unhandled Token  ", token.toString());
			return;
		}

		// One response object is built per token and passed to the handler unchanged; the contact
		// handler is the only place that overwrites its success flag and code.
		TokenObjResponse response = new TokenObjResponse();
		response.setErrorCode(code);
		response.setSuccess(result);
		response.setMessage(message);

		// Plain and secure IM share one handler. The two call plugins share pluginCall and differ
		// only in the isSecure flag. Broadcast and group messages share pluginSecureGroupMessage
		// and differ only in the GroupType passed.
		switch (plugin) {
		case SYSTEM: {
			pluginSystem(lType, lReqType, response, token);
			break;
		}
		case SERVER: {
			pluginServer(lType, lReqType, token);
			break;
		}
		case CONTACT: {
			pluginContact(lType, lReqType, response, token);
			break;
		}
		case IM:
		case SECURE_IM: {
			pluginIm(lType, lReqType, response, token);
			break;
		}
		case SECURE_BROADCAST_MESSAGE:
			pluginSecureGroupMessage(GroupType.BROADCAST, lType, lReqType, response, token);
			break;
		case SECURE_GROUP_MESSAGE:
			pluginSecureGroupMessage(GroupType.GROUP_CHAT, lType, lReqType, response, token);
			break;
		case CALL: {
			pluginCall(false, lType, lReqType, response, token);
			break;
		}
		case SECURE_CALL: {
			pluginCall(true, lType, lReqType, response, token);
			break;
		}
		case PORTAL: {
			pluginPortal(lType, lReqType, response, token);
			break;
		}
		case USER_MANAGEMENT: {
			pluginUserManagement(lType, lReqType, response, token);
			break;
		}
		case LI: {
			pluginLi(lType, lReqType, response, token);
			break;
		}
		case CARD_MANAGEMENT: {
			pluginCardManagement(lType, lReqType, response, token);
			break;
		}
		case REGISTRATION: {
			pluginRegistration(lType, lReqType, response, token);
			break;
		}
		case SECURE_USER_GROUP: {
			pluginUserGroup(lType, lReqType, response, token);
			break;
		}
		// Reached by any plugin constant with no case above; it is reported the same way as an
		// unknown contextName.
		default:
			getPluginListener().getMgpDefaultListener().onError(contextName + " - Unexpected Context Name - Unhandled Token  ", token.toString());
			break;
		}
	}

	/**
	 * Only the user-list update notification is dispatched here, and it goes to the user
	 * management listener. A reply whose reqType resolves to a known constant is accepted and then
	 * dropped without a callback.
	 */
	private void pluginUserGroup(String lType, String lReqType, TokenObjResponse response, Token token) {
		// Replies are keyed by their reqType and events by their type; for example type "response"
		// with reqType "X" gives the key "X", while an event of type "Y" gives "Y".
		String pluginOperationType = lType.equals("response") ? lReqType : lType;
		TokenTypes.PluginSecureUserGroup plugin = TokenTypes.PluginSecureUserGroup.getEnumFromValue(pluginOperationType);
		if (plugin == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}
		// The event test comes after the lookup, so an unknown key is reported even for replies,
		// while a known key on a reply is silently ignored.
		if (!lType.equals("response")) {
			switch (plugin) {
				case TT_USER_LIST_UPDATE_NOTIFICATION:
					getPluginListener().getMgpUserManagementListener().onUserListUpdateNotification(TokenUtils.parseUserListUpdateNotificationFromToken(token));
					break;
				default:
					getPluginListener().getMgpDefaultListener().onError(TokenTypes.Plugins.SECURE_USER_GROUP.getValue() + ERROR_TOKEN_PARAMETER + lType + "  ", token.toString());
			}
		}
	}

	/**
	 * System replies are keyed by reqType and system events by type. Every case except WELCOME and
	 * BYE forwards the shared response object to a default listener callback.
	 */
	private void pluginSystem(String lType, String lReqType, TokenObjResponse response, Token token) {
		String pluginOperationType = lType.equals("response") ? lReqType : lType;

		TokenTypes.PluginSystem pluginSystem = TokenTypes.PluginSystem.getEnumFromValue(pluginOperationType);
		if (pluginSystem == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}

		switch (pluginSystem) {
		case WELCOME:
			// onConnected already thrown in processOpened()
			break;
		case BYE:
			// onDisconnected already thrown in processClosed()
			break;
		case GET_CERTIFICATE: {
			getPluginListener().getMgpDefaultListener().respGetCertificate(response, token.getString("certificate"));
			break;
		}
		case GET_SESSION_KEY: {
			// The third argument is the constant 0L, not a value read from the token.
			getPluginListener().getMgpDefaultListener().respGetSessionKey(response, token.getString("sessionKey"), 0L);
			break;
		}
		case LOGIN: {
			// userId arrives as a string and is converted by TokenUtils.getLongFromTokenString;
			// authorityType is read as an integer directly.
			getPluginListener().getMgpDefaultListener().respLogin(response, token.getString("firstName"), token.getString("lastName"),
					token.getString("deviceStorageAESKey"), token.getString("imageServerUrl"), token.getString("imageUploadServerUrl"),
					TokenUtils.getLongFromTokenString(token.getString("userId")), token.getInteger("authorityType"));
			break;
		}
		case PING: {
			getPluginListener().getMgpDefaultListener().respPing(response);
			break;
		}
		case ADDRESSBOOK_RESPONSE: {
			// The same type and reqType are passed on unchanged, so pluginContact resolves the
			// operation again against its own enum and also checks the contact listener.
			pluginContact(lType, lReqType, response, token);
			break;
		}
		default:
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER + "reqType  ", token.toString());
			break;
		}
	}

	/**
	 * Uses the contact listener and the contact enum, but only PRESENCE_CHANGED leads to a
	 * callback; any other constant that resolves is dropped without a report.
	 */
	private void pluginServer(String lType, String lReqType, Token token) {
		if (getPluginListener().getMgpContactListeners() == null) {
			getPluginListener().getMgpDefaultListener().onError(TokenTypes.Plugins.SERVER.getValue() + ERROR_TOKEN_PLUGIN_LISTENER + lType + "  ", token.toString());
			return;
		}
		// Unlike pluginContact, a reply's key is "response" followed by the reqType, for example
		// "response" plus "X" gives "responseX", while events use the bare type.
		String pluginOperationType = lType.equals("response") ? lType + lReqType : lType;
		TokenTypes.PluginContact pluginContact = TokenTypes.PluginContact.getEnumFromValue(pluginOperationType);
		if (pluginContact == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}
		if (pluginContact == TokenTypes.PluginContact.PRESENCE_CHANGED) {
			getPluginListener()
					.getMgpContactListeners()
					.onContactPresenceChange(token.getString("sourceUserName"), UserPresence.getEnum(token.getString("presence")),
							ClientAppType.getEnumFromValue(TokenUtils.getIntegerFromToken(token, "clientAppType")),
							UserLoginType.getEnum(token.getString("loginType")));
		}
	}

	/**
	 * Contact replies and events go to the contact listener. The listener presence check comes
	 * first, so with no contact listener even an unknown key is reported as a missing listener.
	 */
	private void pluginContact(String lType, String lReqType, TokenObjResponse response, Token token) {
		if (getPluginListener().getMgpContactListeners() == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PLUGIN_LISTENER, token.toString());
			return;
		}
		String pluginOperationType = lType.equals("response") ? lReqType : lType;
		TokenTypes.PluginContact pluginContact = TokenTypes.PluginContact.getEnumFromValue(pluginOperationType);
		if (pluginContact == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}
		// A single ADDRESSBOOK key covers two cases, told apart by the token's boolean "response"
		// field: true becomes the reply to a client request, and false becomes an update pushed by
		// the server.
		if (pluginContact == TokenTypes.PluginContact.ADDRESSBOOK) {
			pluginContact = TokenUtils.getBooleanFromToken(token, "response") ? TokenTypes.PluginContact.RESPONSE_ADDRESSBOOK : TokenTypes.PluginContact.UPDATE_ADDRESSBOOK;
		}

		switch (pluginContact) {
		case RESPONSE_ADDRESSBOOK:
			// The address book reply is always passed on as successful with RESP_OK, overwriting
			// whatever processToken set. This includes a token that arrived as an event, whose
			// code was the default -1.
			response.setSuccess(true);
			response.setErrorCode(ConstantsError.RESP_OK);
			getPluginListener().getMgpContactListeners().respGetAddressBook(response, TokenUtils.parseAddressbookList(token.getList("addressbook")));
			break;
		case UPDATE_ADDRESSBOOK:
			// A pushed update has no request to answer, so only the parsed address book list is
			// passed, without the response object.
			getPluginListener().getMgpContactListeners().onAddressBookUpdate(TokenUtils.parseAddressbookList(token.getList("addressbook")));
			break;
		case ADD_CONTACT_CODE:
			getPluginListener().getMgpContactListeners().respOpenAddContactTicket(response);
			break;
		case CHECK_CONTACT_CODE:
			getPluginListener().getMgpContactListeners().respJoinAddContactTicket(response, token.getString("contactLoginName"),
					token.getString("contactPublicKey"), token.getString("publicKey"), token.getString("byteIndexes"), token.getString("firstName"),
					token.getString("lastName"));
			break;
		case ADD_HASH_CONTACT_FILE:
			getPluginListener().getMgpContactListeners().respSendHashContactFile(response);
			break;
		case GET_HASH_CONTACT_FILE:
			getPluginListener().getMgpContactListeners().respGetHashContactFile(response, token.getString("PKFileHash"));
			break;
		case GET_CONTACTS_PUBKEYS:
			// The public keys come from a string field parsed by TokenUtils, and a second value is
			// parsed from the whole token for the sub-admin case.
			getPluginListener().getMgpContactListeners().respGetContactPubKey(response, TokenUtils.parseContactsPubKeysList(token.getString("contactsPubKeyList")),
					TokenUtils.parsePubKeyRequestForSubAdmin(token));
			break;
		case APPROVE_CONTACT_REQUEST:
			getPluginListener().getMgpContactListeners().respApproveAddContactRequest(response);
			break;
		case BLOCK_CONTACT:
			getPluginListener().getMgpContactListeners().respBlockContact(response, token.getString("contactLoginName"));
			break;
		case DELETE_CONNECTION:
			getPluginListener().getMgpContactListeners().respRemoveContact(response);
			break;
		case UPDATE_FAVORITE_STATUS:
			getPluginListener().getMgpContactListeners().respUpdateFavoriteContactList(response);
			break;
		case ADD_CONTACT_REQUEST:
			getPluginListener().getMgpContactListeners().respAddContact(response);
			break;
		case PRESENCE_CHANGED:
			// Same callback and fields as in pluginServer, so a presence change reaches the
			// contact listener through either the server or the contact context.
			getPluginListener()
					.getMgpContactListeners()
					.onContactPresenceChange(token.getString("sourceUserName"), UserPresence.getEnum(token.getString("presence")),
							ClientAppType.getEnumFromValue(TokenUtils.getIntegerFromToken(token, "clientAppType")),
							UserLoginType.getEnum(token.getString("loginType")));
			break;

		default:
			getPluginListener().getMgpDefaultListener().onError(TokenTypes.Plugins.CONTACT.getValue() + ERROR_TOKEN_PARAMETER + lType + "  ", token.toString());
			break;
		}
	}

	/**
	 * Card management callbacks go to the user create listener, so that listener is the one
	 * checked for null, not a card-specific one.
	 */
	private void pluginCardManagement(String lType, String lReqType, TokenObjResponse response, Token token) {
		if (getPluginListener().getMgpUserCreateListener() == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PLUGIN_LISTENER, token.toString());
			return;
		}
		String pluginOperationType = lType.equals("response") ? lReqType : lType;
		TokenTypes.PluginCardManagement cardManagement = TokenTypes.PluginCardManagement.getEnumFromValue(pluginOperationType);
		if (cardManagement == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}
		switch (cardManagement) {
		case INSERT_USER:
			getPluginListener().getMgpUserCreateListener().respInsertUser(response, token.getString("loginName"));
			break;
		case INSERT_USER_FRIENDS:
			getPluginListener().getMgpUserCreateListener().respSetFriendsList(response);
			break;
		case CHECK_LOGIN_NAME:
			// isExist is read through TokenUtils as a boolean and passed along with the login name
			// that was checked.
			getPluginListener().getMgpUserCreateListener().respCheckUserLoginName(response, token.getString("loginName"), TokenUtils.getBooleanFromToken(token, "isExist"));
			break;
		case CHECK_CARD_UID:
			getPluginListener().getMgpUserCreateListener().respCheckCardId(response, token.getString("cardUID"), TokenUtils.getBooleanFromToken(token, "isExist"));
			break;
		case UPDATE_CARD_STATUS:
			getPluginListener().getMgpUserCreateListener().respUpdateCardStatus(response, token.getString("cardUID"));
			break;
		case GET_USER_INFO:
			getPluginListener().getMgpUserCreateListener().respGetUserStatusInfo(response, token.getString("loginName"), token.getString("firstName"),
					token.getString("lastName"), token.getString("email"), token.getString("cardUID"), TokenUtils.getIntegerFromToken(token, "userStatus"),
					SmartCardStatus.getEnumFromValue(TokenUtils.getIntegerFromToken(token, "cardStatus")));
			break;
		case CHECK_SUPER_ADMIN:
			getPluginListener().getMgpUserCreateListener().respCheckSuperAdmin(response, TokenUtils.getBooleanFromToken(token, "isExist"));
			break;
		default:
			getPluginListener().getMgpDefaultListener()
					.onError(TokenTypes.Plugins.USER_MANAGEMENT.getValue() + ERROR_TOKEN_PARAMETER + lReqType + "  ", token.toString());
			break;
		}
	}

	/**
	 * Each LI list operation has its own callback, and reads its own token key: AllowedPersonList,
	 * AllowedCallList or KeyList.
	 */
	private void pluginLi(String lType, String lReqType, TokenObjResponse response, Token token) {
		if (getPluginListener().getMgpLiListener() == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PLUGIN_LISTENER, token.toString());
			return;
		}
		// Replies are keyed by reqType and events by type, the same key rule used by the system,
		// contact and portal handlers.
		String pluginOperationType = lType.equals("response") ? lReqType : lType;
		TokenTypes.PluginLi pluginLi = TokenTypes.PluginLi.getEnumFromValue(pluginOperationType);
		if (pluginLi == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}
		switch (pluginLi) {
		case GET_ALLOWED_PERSON_LIST: {
			// The lists are taken from the token as nested string lists and passed on without
			// going through a TokenUtils parser.
			List<List<String>> personList = token.getList("AllowedPersonList");
			getPluginListener().getMgpLiListener().respGetAllowedPersonList(response, personList);
			break;
		}
		case GET_FOLLOWED_USER_CALL_LIST: {
			List<List<String>> callList = token.getList("AllowedCallList");
			getPluginListener().getMgpLiListener().respGetFollowedUserCallList(response, callList);
			break;
		}
		case GET_CALL_KEYS_LIST: {
			List<List<String>> keyList = token.getList("KeyList");
			// Apart from the key list, only the call key request also passes the callId read from
			// the token.
			getPluginListener().getMgpLiListener().respGetCallKeyList(response, token.getString("callId"), keyList);
			break;
		}
		default:
			getPluginListener().getMgpDefaultListener()
					.onError(response + TokenTypes.Plugins.LI.getValue() + ERROR_TOKEN_PARAMETER + lReqType + "  ", token.toString());
			break;
		}
	}

	private void pluginIm(String lType, String lReqType, TokenObjResponse response, Token token) {
		if (getPluginListener().getMgpMessageListener() == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PLUGIN_LISTENER, token.toString());
			return;
		}

		// Responses are looked up with the "response" prefix prepended to the request type
		String pluginOperationType = lType.equals("response") ? lType + lReqType : lType;
		TokenTypes.PluginIm pluginImType = TokenTypes.PluginIm.getEnumFromValue(pluginOperationType);
		if (pluginImType == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}

		// MESSAGE, DELIVERED_OK and READ_OK are events sharing one case. MESSAGE becomes a parsed
		// message for onMessage, and the two status kinds are parsed with the enum constant passed
		// in, so the parser knows which status it is reading.
		switch (pluginImType) {
		case MESSAGE:
		case DELIVERED_OK:
		case READ_OK:
			if (pluginImType == TokenTypes.PluginIm.MESSAGE) {
				getPluginListener().getMgpMessageListener().onMessage(TokenUtils.parseMessageFromToken(token));
			} else {
				getPluginListener().getMgpMessageListener().onMessageStatusUpdate(TokenUtils.parseMessageStatusFromToken(token, pluginImType));
			}
			break;
		case RESPONSE_MESSAGE:
			getPluginListener().getMgpMessageListener().respSendMessage(response, TokenUtils.parseMessageFromToken(token));
			break;
		case RESPONSE_SEND_IM_KEY:
			getPluginListener().getMgpMessageListener().respSendMessageKey(response, token.getString("imEncKeyId"));
			break;
		case RESPONSE_GET_IM_KEY:
			getPluginListener().getMgpMessageListener().respGetMessageKey(response, TokenUtils.parseMessageKeyFromToken(token));
			break;
		case RESPONSE_DELETE_MESSAGE:
			getPluginListener().getMgpMessageListener().respDeleteMessages(response);
			break;
		case RESPONSE_GET_HOLD_IMS:
			getPluginListener().getMgpMessageListener().respGetHoldMessages(response, TokenUtils.parseMessageListFromToken(token));
			break;
		// Both info requests, the held one and the admin one, produce the same info list and share
		// one callback.
		case RESPONSE_GET_HOLD_IM_INFOS:
		case RESPONSE_GET_IM_INFOS_ADMIN:
			getPluginListener().getMgpMessageListener().respGetHoldMessageInfos(response, TokenUtils.parseMessageInfoListFromToken(token));
			break;
		case RESPONSE_GET_IM_STATUS_LIST:
			getPluginListener().getMgpMessageListener().respGetMessageStatusList(response, TokenUtils.parseMessageStatusListFromToken(token));
			break;
		case RESPONSE_GET_FILE_PART:
			getPluginListener().getMgpMessageListener()
					.respGetFilePart(response, token.getString("imEncKeyId"), token.getString("imFileData"), TokenUtils.getIntegerFromToken(token, "imFilePartIndex"));
			break;
		case RESPONSE_GET_FILE_UPLOAD_KEY:
			getPluginListener().getMgpMessageListener().respGetFileUploadKey(response, token.getString("fileUploadKey"));
			break;
		default:
			// The plugin constant's string form is concatenated here, not its getValue() as in the
			// contact and call handlers.
			getPluginListener().getMgpDefaultListener().onError(TokenTypes.Plugins.IM + ERROR_TOKEN_PARAMETER + lReqType + "  ", token.toString());
			break;
		}
	}

	/**
	 * Handles plain and secure calls alike; isSecure comes from the chosen plugin, not from the
	 * token, and is passed to every callback so the listener can tell the two apart.
	 */
	private void pluginCall(boolean isSecure, String lType, String lReqType, TokenObjResponse response, Token token) {
		if (getPluginListener().getMgpCallListener() == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PLUGIN_LISTENER, token.toString());
			return;
		}
		TokenTypes.PluginCall pluginCall;
		// Unlike IM, replies are looked up by the bare reqType, so a reply and an event for the
		// same step resolve to the same constant, for example CALL_OFFER.
		if (lType.equals("response")) {
			pluginCall = TokenTypes.PluginCall.getEnumFromValue(lReqType);
		} else {
			pluginCall = TokenTypes.PluginCall.getEnumFromValue(lType);
		}
		if (pluginCall == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}
		// These three values are read before the branch for every call token, whether the case
		// uses them or not; a missing field yields whatever the token getter and TokenUtils return
		// for it.
		String callId = token.getString("callId");
		String sourceUserName = token.getString("sourceUserName");
		long time = TokenUtils.getLongFromTokenString(token.getString("TIME_STAMP"));
		// The same constant means different things by direction: a reply confirms that the
		// client's own message was sent (resp* callbacks), while an event delivers the peer's
		// message with the sender name (on* callbacks).
		if (lType.equals("response")) {
			switch (pluginCall) {
			case CALL_START_REQUEST:
				// Only the start reply carries the STUN and TURN server lists, passed as raw lists
				// from the token.
				getPluginListener().getMgpCallListener()
						.respSendCallStart(response, isSecure, callId, token.getList("stunList"), token.getList("turnList"), time);
				break;
			case CALL_OFFER:
				getPluginListener().getMgpCallListener().respSendCallOffer(response, isSecure, callId, time);
				break;
			case CALL_RINGING:
				getPluginListener().getMgpCallListener().respSendCallRinging(response, isSecure, callId, time);
				break;
			case CALL_ANSWER:
				getPluginListener().getMgpCallListener().respSendCallAnswer(response, isSecure, callId, time);
				break;
			case CALL_CANDIDATE:
				getPluginListener().getMgpCallListener().respSendCallCandidate(response, isSecure, callId, time);
				break;
			case CALL_BYE:
				getPluginListener().getMgpCallListener().respSendCallBye(response, isSecure, callId, time);
				break;
			default:
				getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER + lReqType + "  ", token.toString());
				break;
			}
		} else { // on event..
			// CALL_START_REQUEST has no event case, so an incoming token of that type is reported
			// through the default branch.
			switch (pluginCall) {
			case CALL_OFFER:
				// Offer and answer carry the same set of fields: call type, key algorithm list,
				// encrypted SRTP key with its signature, and the session description.
				getPluginListener().getMgpCallListener().onCallOffer(isSecure, callId, sourceUserName, token.getString("callType"),
						token.getString("keyAlgorithmList"), token.getString("encryptedSRTPKey"), token.getString("signOfEncryptedSRTPKey"),
						token.getString("call_sdp"), time);
				break;
			case CALL_RINGING:
				getPluginListener().getMgpCallListener().onCallRinging(isSecure, callId, sourceUserName, time);
				break;
			case CALL_ANSWER:
				getPluginListener().getMgpCallListener().onCallAnswer(isSecure, callId, sourceUserName, token.getString("callType"),
						token.getString("keyAlgorithmList"), token.getString("encryptedSRTPKey"), token.getString("signOfEncryptedSRTPKey"),
						token.getString("call_sdp"), time);
				break;
			case CALL_CANDIDATE:
				getPluginListener().getMgpCallListener().onCallCandidate(isSecure, callId, sourceUserName, token.getString("callCandidateId"),
						token.getString("callCandidateLabel"), token.getString("callCandidateCandidate"), time);
				break;
			case CALL_BYE:
				getPluginListener().getMgpCallListener().onCallBye(isSecure, callId, sourceUserName, time);
				break;
			default:
				getPluginListener().getMgpDefaultListener().onError(TokenTypes.Plugins.CALL.getValue() + ERROR_TOKEN_PARAMETER + lType + "  ", token.toString());
				break;
			}
		}
	}

	/**
	 * Portal replies carry the pre-registered user's email and a code; both are read before the
	 * switch and passed to either callback.
	 */
	private void pluginPortal(String lType, String lReqType, TokenObjResponse response, Token token) {
		if (getPluginListener().getMgpPortalListener() == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PLUGIN_LISTENER, token.toString());
			return;
		}
		String pluginOperationType = lType.equals("response") ? lReqType : lType;
		TokenTypes.PluginPortal pluginPortal = TokenTypes.PluginPortal.getEnumFromValue(pluginOperationType);
		if (pluginPortal == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}
		String email = token.getString("useremail");
		String code = token.getString("code");
		switch (pluginPortal) {
		case INSERT_PREREGISTERED_USER:
			// The field is read directly here rather than through getPluginListener(); the getter
			// returns that same field, so the listener reached is the same one that was checked
			// for null.
			pluginListener.getMgpPortalListener().respInsertPreRegisteredUser(response, email, code);
			break;
		case DELETE_PREREGISTERED_USER:
			pluginListener.getMgpPortalListener().respDeletePreRegisteredUser(response, email, code);
			break;
		default:
			getPluginListener().getMgpDefaultListener().onError(TokenTypes.Plugins.PORTAL + ERROR_TOKEN_PARAMETER + lReqType + "  ", token.toString());
			break;
		}
	}

	/**
	 * User management operation names are numbers in the token, not strings, so the key is parsed
	 * to an int before the enum lookup.
	 */
	private void pluginUserManagement(String lType, String lReqType, TokenObjResponse response, Token token) {
		if (getPluginListener().getMgpUserManagementListener() == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PLUGIN_LISTENER, token.toString());
			return;
		}

		TokenTypes.PluginUserManagement userManagement;

		if (lType.equals("response")) {
			int functionType = -1;
			try {
				// A reqType that is not a number, for example "abc", leaves functionType at -1 and
				// only logs the parse exception at debug level; -1 is then looked up like any
				// other value.
				functionType = Integer.parseInt(lReqType);
			} catch (NumberFormatException e) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Get Parameters Error", e);
				}
			}
			userManagement = TokenTypes.PluginUserManagement.getEnumFromValue(functionType);
		} else {
			userManagement = TokenTypes.PluginUserManagement.getEnumFromValue(Integer.parseInt(lType));
		}

		if (userManagement == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}

		// Most reply cases pass the raw token to the listener, which reads its own fields; only
		// the list, group, message and key cases parse the token first through TokenUtils.
		if (lType.equals("response")) {
			switch (userManagement) {
			case UM_GET_USER_LIST:
				getPluginListener().getMgpUserManagementListener().onGetUserList(TokenUtils.parseUserListFromToken(token));
				break;
			case UM_GET_USER_GROUP_LIST:
				getPluginListener().getMgpUserManagementListener().onUserGroupList(TokenUtils.parseUserGroupListFromToken(token));
				break;
			case UM_GET_USER_GROUP_PARTICIPANT_LIST:
				getPluginListener().getMgpUserManagementListener().onUserGroupParticipantList(TokenUtils.parseUserGroupFromToken(token),
						TokenUtils.parseUserGroupParticipantListFromToken(token));
				break;
			case UM_CREATE_USER_GROUP:
				getPluginListener().getMgpUserManagementListener().onCreateUserGroup(token);
				break;
			case UM_UPDATE_USER_GROUP:
				getPluginListener().getMgpUserManagementListener().onUpdateUserGroup(token);
				break;
			case UM_REMOVE_USER_GROUP:
				getPluginListener().getMgpUserManagementListener().onRemoveUserGroup(token);
				break;
			case UM_ADD_USERS_TO_USER_GROUP:
				getPluginListener().getMgpUserManagementListener().onAddUsersToUserGroup(token);
				break;
			case UM_REMOVE_USERS_FROM_USER_GROUP:
				getPluginListener().getMgpUserManagementListener().onRemoveUsersFromUserGroup(token);
				break;
			case UM_FIND_IN_USER_GROUP_LIST:
				getPluginListener().getMgpUserManagementListener().onFindInUserGroupList(token);
				break;
			case UM_FIND_IN_USER_LIST:
				getPluginListener().getMgpUserManagementListener().onFindInUserList(token);
				break;
			case UM_SEND_MESSAGE_TO_USER_GROUP:
				getPluginListener().getMgpUserManagementListener().onSendMessageToUserGroup(token);
				break;
			case UM_CHECK_USER_GROUP_MESSAGE_STATUS:
				getPluginListener().getMgpUserManagementListener().onCheckUserGroupMessageStatus(token);
				break;
			case UM_GET_HISTORICAL_STATS_YEAR:
				// The year, month and day statistics replies share onGetHistoricalStats with the
				// raw token, so the listener has to tell the three apart from the token itself.
				getPluginListener().getMgpUserManagementListener().onGetHistoricalStats(token);
				break;
			case UM_GET_HISTORICAL_STATS_MONTH:
				getPluginListener().getMgpUserManagementListener().onGetHistoricalStats(token);
				break;
			case UM_GET_HISTORICAL_STATS_DAY:
				getPluginListener().getMgpUserManagementListener().onGetHistoricalStats(token);
				break;
			case UM_GET_SUB_ADMIN_EVENT_LIST:
				getPluginListener().getMgpUserManagementListener().onGetSubAdminEventList(token);
				break;
			case UM_LOCATION_TRACE:
				getPluginListener().getMgpUserManagementListener().onToggleLocationTrace(token);
				break;
			case UM_GET_ONLINE_USER_COUNT:
				getPluginListener().getMgpUserManagementListener().onOnlineUserCount(token);
				break;
			case UM_GET_REGISTERED_USER_LIST:
				getPluginListener().getMgpUserManagementListener().onRegisteredUserList(token);
				break;
			case UM_GET_USER_ACTIVITY_LIST:
				getPluginListener().getMgpUserManagementListener().onUserActivityList(token);
				break;
			case UM_BLOCK_USER:
				getPluginListener().getMgpUserManagementListener().onRemoteUserBlock(token);
				break;
			case UM_REMOTE_DELETE_BLOCKED_USER:
				getPluginListener().getMgpUserManagementListener().onRemoteUserActivityRemove(token);
				break;
			case UM_UNBLOCK_USER:
				getPluginListener().getMgpUserManagementListener().onRemoteUserUnblock(token);
				break;
			case UM_GET_LAST_USER_MESSAGES:
				getPluginListener().getMgpUserManagementListener().onGetLastUserMessages(TokenUtils.parseLastUserMessagesFromToken(token));
				break;
			case UM_GET_SUB_ADMIN_LIST:
				getPluginListener().getMgpUserManagementListener().onGetSubAdminList(TokenUtils.parseSubAdminListFromToken(token));
				break;
			case UM_DELETE_USER:
				getPluginListener().getMgpUserManagementListener().onPermanentBlockUser(token);
				break;
			case UM_GET_LAST_GROUP_MESSAGES:
				getPluginListener().getMgpUserManagementListener().onGetLastGroupMessages(TokenUtils.parseLastGroupMessagesFromToken(token));
				break;
			case UM_GET_USER_GROUP_AES_KEY:
				getPluginListener().getMgpUserManagementListener().onGetUserGroupAesKey(TokenUtils.parseGroupMessageKeyFromToken(token));
				break;
			case UM_GET_USER_PARTICIPATED_GROUP_LIST:
				getPluginListener().getMgpUserManagementListener().onUserParticipatedGroupList(token.getString("userLoginName"),
						TokenUtils.parseUserGroupListFromToken(token));
				break;
			case UM_GET_SUPER_ADMIN_PUBLIC_KEY:
				getPluginListener().getMgpUserManagementListener().onSuperAdminPublicKey(token.getString("superAdminPublicKey"));
				break;
			case UM_GET_USER_FRIEND_LIST:
				getPluginListener().getMgpUserManagementListener().onGetUserFriendList(token);
				break;
			default:
				getPluginListener().getMgpDefaultListener().onError(response + TokenTypes.Plugins.USER_MANAGEMENT.getValue() + ERROR_TOKEN_PARAMETER + lReqType,
						token.toString());
				break;
			}
		} else {
			switch (userManagement) {
			// A remote delete of a blocked user reaches onRemoteUserActivityRemove both as a reply
			// and as a pushed event.
			case UM_REMOTE_DELETE_BLOCKED_USER:
				getPluginListener().getMgpUserManagementListener().onRemoteUserActivityRemove(token);
				break;
			case UM_GET_USER_LOCATION_LIST:
				getPluginListener().getMgpUserManagementListener().onUserLocationList(token);
				break;
			case UM_USER_GROUP_UPDATE_NOTIFICATION:
				// The group update and group admin update notifications are parsed by the same
				// TokenUtils method and differ only in the callback they reach.
				getPluginListener().getMgpUserManagementListener().onUserGroupUpdateNotification(TokenUtils.parseGroupUpdateNotificationFromToken(token));
				break;
			case UM_USER_LIST_UPDATE_NOTIFICATION:
				getPluginListener().getMgpUserManagementListener().onUserListUpdateNotification(TokenUtils.parseUserListUpdateNotificationFromToken(token));
				break;
			case UM_USER_GROUP_ADMIN_UPDATE_NOTIFICATION:
				getPluginListener().getMgpUserManagementListener().onUserGroupAdminUpdateNotification(TokenUtils.parseGroupUpdateNotificationFromToken(token));
				break;
			default:
				getPluginListener().getMgpDefaultListener().onError(TokenTypes.Plugins.CALL.getValue() + ERROR_TOKEN_PARAMETER + lType + "  ", token.toString());
				break;
			}
		}

	}

	/**
	 * Registration replies are keyed by reqType and go to the registration listener in request
	 * order: code, server key, client key, login name check and user insert.
	 */
	private void pluginRegistration(String lType, String lReqType, TokenObjResponse response, Token token) {
		if (getPluginListener().getMgpRegistrationListener() == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PLUGIN_LISTENER, token.toString());
			return;
		}
		String pluginOperationType = lType.equals("response") ? lReqType : lType;
		TokenTypes.PluginRegistration pluginRegistration = TokenTypes.PluginRegistration.getEnumFromValue(pluginOperationType);
		if (pluginRegistration == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			return;
		}
		switch (pluginRegistration) {
		case TT_GENERATE_REGISTER_CODE:
			getPluginListener().getMgpRegistrationListener().respGenerateRegisterCode(response,
					TokenUtils.getIntegerFromToken(token, "register_code_time"));
			break;
		case TT_GET_TEMPORARY_DH_KEY:
			getPluginListener().getMgpRegistrationListener().respGetTemporaryDhKey(response, token.getString("register_dh_pubkey"),
					token.getString("register_dh_pubkey_sign"));
			break;
		case TT_SET_CLIENT_TEMPORARY_DH_KEY:
			getPluginListener().getMgpRegistrationListener().respSetClientTemporaryDhKey(response, token.getString("register_code_enc_aes"),
					token.getString("register_code_enc_aes_hmac"));
			break;
		case TT_CHECK_REGISTER_LOGIN_NAME:
			getPluginListener().getMgpRegistrationListener().respCheckRegisterLoginName(response, TokenUtils.getBooleanFromToken(token, "isExist"));
			break;
		case TT_INSERT_REGISTER_USER:
			getPluginListener().getMgpRegistrationListener().respInsertRegisterUser(response, token.getString("register_user_name"));
			break;
		default:
			getPluginListener().getMgpDefaultListener().onError(TokenTypes.Plugins.REGISTRATION + ERROR_TOKEN_PARAMETER + lReqType, token.toString());
			break;
		}
	}

	/**
	 * Serves both broadcast and group chat; groupType is fixed by the caller from the contextName
	 * and passed into the parsers and callbacks that need it. Replies are keyed as "response" plus
	 * the reqType, like IM.
	 */
	private void pluginSecureGroupMessage(GroupType groupType, String lType, String lReqType, TokenObjResponse response, Token token) {
		if (getPluginListener().getMgpGroupMessageListener() == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PLUGIN_LISTENER, token.toString());
			return;
		}
		String pluginOperationType = lType.equals("response") ? lType + lReqType : lType;
		TokenTypes.PluginSecuregGroupMessage pluginSecureGroupMessage = TokenTypes.PluginSecuregGroupMessage.getEnumFromValue(pluginOperationType);
		if (pluginSecureGroupMessage == null) {
			getPluginListener().getMgpDefaultListener().onError(ERROR_TOKEN_PARAMETER, token.toString());
			// This error log is written whatever isLogEnabled says, and it shows type, reqType and
			// token on separate lines.
			LOGGER.error("\nlType: " + lType + "\nlRtype: " + lReqType + "\ntoken: " + token);
			return;
		}
		switch (pluginSecureGroupMessage) {
		// The cases before RESPONSE_BROADCAST_IM are server-pushed events such as messages,
		// membership changes and status updates; the RESPONSE_ cases answer requests this client
		// sent.
		case GROUP_MESSAGE:
			getPluginListener().getMgpGroupMessageListener().onGroupMessage(TokenUtils.parseGroupMessageFromToken(groupType, token));
			break;
		case ADD_PARTICIPANT:
			getPluginListener().getMgpGroupMessageListener().onAddedToGroup(TokenUtils.parseImGroupFromToken(groupType, token), TokenUtils.parseGroupMessageKeyFromToken(groupType, token));
			break;
		case REMOVE_PARTICIPANT:
			getPluginListener()
					.getMgpGroupMessageListener()
					.onRemovedFromGroup(TokenUtils.getLongFromTokenString(token.getString("groupId")), token.getString("groupSubject"),
							token.getString("sourceUserName"));
			break;
		case DELIVERED_OK:
		case READ_OK:
			getPluginListener().getMgpGroupMessageListener().onGroupMessageStatusUpdate(TokenUtils.parseGroupMessageStatusFromToken(token, pluginSecureGroupMessage));
			break;
		case EXIT_GROUP_UPDATE:
			getPluginListener()
					.getMgpGroupMessageListener()
					.onGroupParticipantExit(TokenUtils.getLongFromTokenString(token.getString("groupId")), token.getString("groupSubject"),
							TokenUtils.parseGroupParticipantFromToken(token), token.getString("groupAdminLoginName"));
			break;
		case ADD_PARTICIPANT_UPDATE:
			getPluginListener()
					.getMgpGroupMessageListener()
					.onGroupParticipantAdded(TokenUtils.getLongFromTokenString(token.getString("groupId")), token.getString("groupSubject"),
							TokenUtils.parseGroupParticipantFromToken(token));
			break;
		case REMOVE_PARTICIPANT_UPDATE:
			getPluginListener()
					.getMgpGroupMessageListener()
					.onGroupParticipantRemoved(TokenUtils.getLongFromTokenString(token.getString("groupId")), token.getString("groupSubject"),
							TokenUtils.parseGroupParticipantFromToken(token), token.getString("sourceUserName"));
			break;
		// Broadcast and group chat replies share one callback, with groupType telling them apart.
		case RESPONSE_BROADCAST_IM:
		case RESPONSE_GROUP_MESSAGE:
			getPluginListener().getMgpGroupMessageListener().respSendGroupMessage(response, groupType, TokenUtils.parseGroupMessageFromToken(groupType, token));
			break;
		case RESPONSE_GET_GROUP_LIST:
			getPluginListener().getMgpGroupMessageListener().respGetGroupList(response, groupType, TokenUtils.parseImGroupListFromToken(groupType, token));
			break;
		case RESPONSE_GET_GROUP_USER_MESSAGE_KEY:
			getPluginListener().getMgpGroupMessageListener().respGetGroupMessageKey(response, TokenUtils.parseGroupMessageKeyFromToken(groupType, token),
					token.getString("groupKeyLocalId"));
			break;
		case RESPONSE_ADD_PARTICIPANT:
			getPluginListener().getMgpGroupMessageListener().respAddParticipantToGroup(response, TokenUtils.getLongFromTokenString(token.getString("groupId")),
					token.getString("targetUserName"), token.getString("imLocalEncKeyId"));
			break;
		case RESPONSE_REMOVE_PARTICIPANT: 
			getPluginListener().getMgpGroupMessageListener().respRemoveParticipantFromGroup(response, TokenUtils.getLongFromTokenString(token.getString("groupId")),
					token.getString("targetUserName"), TokenUtils.getLongFromTokenString(token.getString("groupKeyId")));
			break;
		case RESPONSE_CREATE_GROUP:
			getPluginListener().getMgpGroupMessageListener().respCreateGroup(response, groupType, TokenUtils.getLongFromTokenString(token.getString("groupId")), TokenUtils.getLongFromTokenString(token.getString("groupKeyId")));
			break;
		case RESPONSE_UPDATE_GROUP:
			getPluginListener().getMgpGroupMessageListener().respUpdateGroup(response, TokenUtils.parseImGroupFromToken(groupType, token));
			break;
		case RESPONSE_DELETE_GROUP:
		// Deleting and leaving a group both end in respExitGroup with the group id and target user
		// name.
		case RESPONSE_EXIT_GROUP:
			getPluginListener().getMgpGroupMessageListener().respExitGroup(response, groupType, TokenUtils.getLongFromTokenString(token.getString("groupId")), token.getString("targetUserName"));
			break;
		case RESPONSE_GET_BROADCAST_PARTICIPANT_LIST:
		case RESPONSE_GET_GROUP_PARTICIPANT_LIST: {
			getPluginListener().getMgpGroupMessageListener().respGetGroupParticipantList(response, groupType, TokenUtils.getLongFromTokenString(token.getString("groupId")),
					TokenUtils.parseMessageGroupParticipantListFromToken(groupType, token));
			break;
		}
		case RESPONSE_GET_HOLD_GROUP_MESSAGE_INFOS:
			getPluginListener().getMgpGroupMessageListener().respGetHoldGroupMessageInfos(response, TokenUtils.parseGroupMessageInfoListFromToken(token));
			break;
		case RESPONSE_GET_HOLD_GROUP_MESSAGES:
			getPluginListener().getMgpGroupMessageListener().respGetHoldGroupMessages(response, TokenUtils.parseGroupMessageListFromToken(token));
			break;
		case ADD_PARTICIPANT_GROUP:
		// Each pair here, the event form and the reply form of one operation, reaches the same
		// callback with the raw token, so the listener cannot tell from the call alone which form
		// it received.
		case RESPONSE_ADD_PARTICIPANT_GROUP:
			getPluginListener().getMgpGroupMessageListener().respAddSubGroupToGroup(token);
			break;
		case REMOVE_PARTICIPANT_GROUP:
		case RESPONSE_REMOVE_PARTICIPANT_GROUP:
			getPluginListener().getMgpGroupMessageListener().respRemoveSubGroupFromGroup(token);
			break;
		case GET_USER_IM_KEY_LIST:
		case RESPONSE_GET_USER_IM_KEY_LIST:
			getPluginListener().getMgpGroupMessageListener().respGetGroupMessageKeyList(token);
			break;
		case RESPONSE_GROUP_IM_DELIVERY_STATUS:
			getPluginListener().getMgpGroupMessageListener().respGetBroadcastMessageDeliveryStatus(token);
			break;
		default:
			// Every group plugin error is labelled with the broadcast plugin value, even for group
			// chat tokens.
			getPluginListener().getMgpDefaultListener().onError(TokenTypes.Plugins.SECURE_BROADCAST_MESSAGE.getValue() + ERROR_TOKEN_PARAMETER + lType, token.toString());
			break;
		}
	}

	/**
	 * Every handler reaches its listener through this getter; it returns the holder given to the
	 * constructor.
	 */
	public WebSocketListeners getPluginListener() {
		return pluginListener;
	}

}
