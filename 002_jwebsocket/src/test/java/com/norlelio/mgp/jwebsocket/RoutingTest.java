package com.norlelio.mgp.jwebsocket;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.token.Token;

import com.norlelio.mgp.common.signaling.enums.MessageStatus;
import com.norlelio.mgp.common.signaling.objects.GroupUpdateNotification;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;
import com.norlelio.mgp.common.signaling.objects.UserListUpdateNotification;
import com.norlelio.mgp.jwebsocket.core.ClientMessages;
import com.norlelio.mgp.jwebsocket.listeners.WebSocketListeners;
import com.norlelio.mgp.jwebsocket.messages.ClientMessageOperations;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

class RoutingTest {

	private final Recorder recorder = new Recorder();

	/**
	 * A fresh router per token with a null client: routing must work without a connection.
	 */
	private void route(String json) throws Exception {
		new ClientMessages(recorder.listeners(), false).processToken(null, Token.fromJson(json));
	}

	@Test
	void unroutableTokensReachOnError() throws Exception {
		// An unknown context is reported through onError with its name in the text.
		route("{\"type\":\"IM\",\"contextName\":\"NoSuchOperations\"}");
		assertTrue(((String) recorder.await("onError")[0]).contains("NoSuchOperations"));
		route("{\"type\":\"response\",\"reqType\":\"noSuchRequest\",\"code\":0,\"contextName\":\"IMOperations\"}");
		recorder.await("onError");
		// A response without a code field is treated as unroutable, not as success.
		route("{\"type\":\"response\",\"reqType\":\"ping\",\"contextName\":\"SystemOperations\"}");
		recorder.await("onError");
		route("{\"type\":\"response\",\"reqType\":\"abc\",\"code\":0,\"contextName\":\"UserManagementOperations\"}");
		recorder.await("onError");
		// A type with no contextName cannot be routed either.
		route("{\"type\":\"IM\"}");
		recorder.await("onError");
		// An empty token produces no callback at all. The empty list also proves each route above
		// produced exactly one callback, since every await removed only one.
		route("{}");
		assertTrue(recorder.names().isEmpty());
	}

	@Test
	void missingListenerIsReportedNotThrown() throws Exception {
		// Only the default listener is set, so every context's own listener is missing.
		WebSocketListeners onlyDefault = new WebSocketListeners(recorder.listeners().getMgpDefaultListener());
		ClientMessages messages = new ClientMessages(onlyDefault, false);
		for (String context : new String[] { "IMOperations", "CallOperations", "ContactOperations", "LIOperations",
				"SecureIMGroupOperations", "UserManagementOperations", "RegistrationOperations", "PortalOperations",
				"CardManagementOperations", "ServerOperations" }) {
			// Each context must report the missing listener through onError instead of throwing
			// out of processToken.
			messages.processToken(null, Token.fromJson("{\"type\":\"presenceChanged\",\"contextName\":\"" + context + "\"}"));
			recorder.await("onError");
		}
	}

	@Test
	void responseCodeDecidesSuccess() throws Exception {
		// A negative code marks the response as failed and carries both code and message through.
		route("{\"type\":\"response\",\"reqType\":\"ping\",\"code\":-5,\"msg\":\"denied\",\"contextName\":\"SystemOperations\"}");
		TokenObjResponse response = (TokenObjResponse) recorder.await("respPing")[0];
		assertFalse(response.isSuccess());
		assertEquals(-5, response.getErrorCode());
		assertEquals("denied", response.getMessage());
		// A false response flag still reaches onAddressBookUpdate.
		route("{\"type\":\"addressBookRespond\",\"response\":false,\"addressbook\":[],\"contextName\":\"ContactOperations\"}");
		recorder.await("onAddressBookUpdate");
	}

	@Test
	void userManagementEventsReachTheirCallbacks() throws Exception {
		// The notification arrives as a JSON string inside the token and is parsed a second time.
		route("{\"type\":\"310\",\"contextName\":\"UserManagementOperations\","
				+ "\"userListUpdateNotification\":\"{\\\"action\\\":\\\"added\\\",\\\"loginNames\\\":[\\\"ann\\\"]}\"}");
		UserListUpdateNotification users = (UserListUpdateNotification) recorder.await("onUserListUpdateNotification")[0];
		assertEquals(List.of("ann"), users.getLoginNames());
		route("{\"type\":\"320\",\"contextName\":\"UserManagementOperations\","
				+ "\"userGroupUpdateNotification\":\"{\\\"groupId\\\":9,\\\"action\\\":\\\"renamed\\\"}\"}");
		assertEquals(9L, ((GroupUpdateNotification) recorder.await("onUserGroupUpdateNotification")[0]).getGroupId());
		route("{\"type\":\"300\",\"contextName\":\"UserManagementOperations\",\"userGroupUpdateNotification\":\"{}\"}");
		recorder.await("onUserGroupAdminUpdateNotification");
		// A type outside the handled ones falls through to onError.
		route("{\"type\":\"10\",\"contextName\":\"UserManagementOperations\"}");
		recorder.await("onError");
	}

	@Test
	void subGroupEventsKeepTheirCallback() throws Exception {
		route("{\"type\":\"imAddParticipantGroup\",\"contextName\":\"SecureBroadcastIMOperations\"}");
		recorder.await("respAddSubGroupToGroup");
		route("{\"type\":\"imRemoveParticipantGroup\",\"contextName\":\"SecureIMGroupOperations\"}");
		recorder.await("respRemoveSubGroupFromGroup");
	}

	@Test
	void unlistedMessageStatusIsRefusedBeforeSending() {
		// The client is never connected, so this exception proves the status is checked before any
		// send.
		ParametresException e = assertThrows(ParametresException.class, () -> ClientMessageOperations
				.reqUpdateMessageStatus(new BaseTokenClient("unconnected"), false, "1", MessageStatus.SENT));
		assertEquals(ParameterErrorCode.UNEXPECTED_VALUE, e.getErrorCode());
	}
}
