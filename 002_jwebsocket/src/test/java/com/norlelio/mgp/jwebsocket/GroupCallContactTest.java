package com.norlelio.mgp.jwebsocket;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.jwebsocket.client.token.BaseTokenClient;

import com.norlelio.mgp.common.signaling.enums.ContactBlockStatus;
import com.norlelio.mgp.common.signaling.enums.GroupType;
import com.norlelio.mgp.common.signaling.enums.MessageContentType;
import com.norlelio.mgp.common.signaling.enums.UserPresence;
import com.norlelio.mgp.common.signaling.objects.TokenObjContact;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageGroup;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageGroupParticipant;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;
import com.norlelio.mgp.jwebsocket.messages.ClientCallOperations;
import com.norlelio.mgp.jwebsocket.messages.ClientContactOperations;
import com.norlelio.mgp.jwebsocket.messages.ClientGroupMessageOperations;

/**
 * Runs two logged-in users, so each event is checked on the side that should receive it.
 */
class GroupCallContactTest extends StandInTest {

	private final Recorder alice = new Recorder();
	private final Recorder bob = new Recorder();

	@Test
	void groupChatJob() throws Exception {
		BaseTokenClient a = login(alice, "alice").getClient();
		BaseTokenClient b = login(bob, "bob").getClient();
		ClientGroupMessageOperations.reqCreateGroup(a, "icon", "Team", "enc", "local", "iv", "sign", GroupType.GROUP_CHAT);
		Object[] created = alice.await("respCreateGroup");
		assertEquals(GroupType.GROUP_CHAT, created[1]);
		// The group id is the third argument and the key id the fourth; both must be positive.
		long groupId = (Long) created[2];
		long keyId = (Long) created[3];
		assertTrue(groupId > 0 && keyId > 0);

		// The key id returned when the group was created goes with every later call for that
		// group.
		ClientGroupMessageOperations.reqAddParticipantToGroup(a, groupId, keyId, "bob", "enc", "local", "iv", "sign",
				GroupType.GROUP_CHAT);
		assertEquals(groupId, alice.await("respAddParticipantToGroup")[1]);
		assertEquals(groupId, ((TokenObjMessageGroup) bob.await("onAddedToGroup")[0]).getGroupId());

		ClientGroupMessageOperations.reqSendGroupMessage(a, groupId, keyId, "iv", "alice", "local-g1", 0,
				MessageContentType.TEXT, "selam", GroupType.GROUP_CHAT);
		TokenObjGroupMessage received = (TokenObjGroupMessage) bob.await("onGroupMessage")[0];
		assertEquals("selam", received.getMessageContent());
		assertEquals("iv", received.getIvSpec());
		assertEquals("alice", received.getContactLoginName());
		Object[] sent = alice.await("respSendGroupMessage");
		// Sender and receiver must see the same server message id.
		assertEquals(received.getMessageId(), ((TokenObjGroupMessage) sent[2]).getMessageId());

		ClientGroupMessageOperations.reqGetGroupList(a, GroupType.GROUP_CHAT);
		List<?> groups = (List<?>) alice.await("respGetGroupList")[2];
		assertEquals(groupId, ((TokenObjMessageGroup) groups.get(0)).getGroupId());
		// Two users: the creator and bob.
		assertEquals(2, ((TokenObjMessageGroup) groups.get(0)).getUsers().size());
		ClientGroupMessageOperations.reqGetGroupParticipantList(a, groupId, GroupType.GROUP_CHAT);
		List<?> participants = (List<?>) alice.await("respGetGroupParticipantList")[3];
		// bob is expected at index 1, so this relies on the list order.
		assertEquals("bob", ((TokenObjMessageGroupParticipant) participants.get(1)).getLoginName());
		assertEquals(GroupType.GROUP_CHAT, ((TokenObjMessageGroupParticipant) participants.get(1)).getGroupType());
		ClientGroupMessageOperations.reqGetGroupMessageKey(a, groupId, keyId, GroupType.GROUP_CHAT);
		assertNotNull(alice.await("respGetGroupMessageKey")[1]);

		ClientGroupMessageOperations.reqExitChatGroup(b, groupId, keyId);
		// The exit reply carries the group id as its third argument.
		assertEquals(groupId, bob.await("respExitGroup")[2]);
		ClientGroupMessageOperations.reqGetGroupParticipantList(a, groupId, GroupType.GROUP_CHAT);
		// After bob leaves, only the creator remains.
		assertEquals(1, ((List<?>) alice.await("respGetGroupParticipantList")[3]).size());
	}

	@Test
	void broadcastGroupJob() throws Exception {
		BaseTokenClient a = login(alice, "alice").getClient();
		login(bob, "bob");
		ClientGroupMessageOperations.reqCreateGroup(a, "icon", "News", "enc", "local", "iv", "sign", GroupType.BROADCAST);
		Object[] created = alice.await("respCreateGroup");
		assertEquals(GroupType.BROADCAST, created[1]);
		long groupId = (Long) created[2];
		ClientGroupMessageOperations.reqAddParticipantToGroup(a, groupId, (Long) created[3], "bob", "enc", "local", "iv",
				"sign", GroupType.BROADCAST);
		bob.await("onAddedToGroup");
		ClientGroupMessageOperations.reqSendGroupMessage(a, groupId, (Long) created[3], "iv", "alice", "local-b1", 0,
				MessageContentType.TEXT, "duyuru", GroupType.BROADCAST);
		assertEquals(GroupType.BROADCAST, ((TokenObjGroupMessage) bob.await("onGroupMessage")[0]).getGroupType());
		assertEquals(GroupType.BROADCAST, alice.await("respSendGroupMessage")[1]);
		// The subgroup id is sent as text here but as a long on removal.
		ClientGroupMessageOperations.reqAddSubGroupToGroup(a, groupId, "77", GroupType.BROADCAST);
		alice.await("respAddSubGroupToGroup");
		ClientGroupMessageOperations.reqRemoveSubGroupFromGroup(a, groupId, (Long) created[3], 77L, GroupType.BROADCAST);
		alice.await("respRemoveSubGroupFromGroup");
		// An empty key list is accepted.
		ClientGroupMessageOperations.reqGetGroupMessageKeyList(a, List.of());
		alice.await("respGetGroupMessageKeyList");
		ClientGroupMessageOperations.reqRemoveParticipantFromGroup(a, groupId, (Long) created[3], "bob", GroupType.BROADCAST);
		assertEquals("bob", alice.await("respRemoveParticipantFromGroup")[2]);
		// bob is told of his removal with the group id as the first argument.
		assertEquals(groupId, bob.await("onRemovedFromGroup")[0]);
		ClientGroupMessageOperations.reqSendGroupMessage(a, groupId, (Long) created[3], "iv", "alice", "local-b2", 0,
				MessageContentType.TEXT, "son", GroupType.BROADCAST);
		alice.await("respSendGroupMessage");
		// A short grace period for a message that must not reach bob after his removal.
		Thread.sleep(300);
		assertFalse(bob.names().contains("onGroupMessage"), bob.names().toString());
		assertFalse(alice.names().contains("onError"), alice.names().toString());
	}

	@Test
	void callSignalsReachBothSides() throws Exception {
		BaseTokenClient a = login(alice, "alice").getClient();
		BaseTokenClient b = login(bob, "bob").getClient();
		ClientCallOperations.reqSendCallStart(a, false, "bob", true, 100L);
		// The server assigns the call id, and the later call signals reuse it.
		String callId = (String) alice.await("respSendCallStart")[2];
		assertNotNull(callId);
		ClientCallOperations.reqSendCallOffer(a, false, "bob", callId, "audio", "alg", null, null, "offer-sdp", 101L);
		assertEquals(callId, alice.await("respSendCallOffer")[2]);
		Object[] offer = bob.await("onCallOffer");
		assertEquals(callId, offer[1]);
		assertEquals("alice", offer[2]);
		// The SDP is the eighth argument of onCallOffer, and of onCallAnswer below.
		assertEquals("offer-sdp", offer[7]);
		ClientCallOperations.reqSendCallRinging(b, false, "alice", callId, 102L);
		bob.await("respSendCallRinging");
		assertEquals("bob", alice.await("onCallRinging")[2]);
		ClientCallOperations.reqSendCallAnswer(b, false, "alice", callId, "audio", "alg", null, null, "answer-sdp", 103L);
		bob.await("respSendCallAnswer");
		assertEquals("answer-sdp", alice.await("onCallAnswer")[7]);
		ClientCallOperations.reqSendCallCandidate(a, false, "bob", callId, "0", "audio", "candidate:1", 104L);
		alice.await("respSendCallCandidate");
		// The candidate string is the sixth argument.
		assertEquals("candidate:1", bob.await("onCallCandidate")[5]);
		ClientCallOperations.reqSendCallBye(a, false, "bob", callId);
		alice.await("respSendCallBye");
		assertEquals(callId, bob.await("onCallBye")[1]);
	}

	@Test
	void contactJobs() throws Exception {
		BaseTokenClient a = login(alice, "alice").getClient();
		login(bob, "bob");
		// bob's login must reach alice as an ONLINE presence change.
		Object[] presence = alice.await("onContactPresenceChange");
		assertEquals("bob", presence[0]);
		assertEquals(UserPresence.ONLINE, presence[1]);
		ClientContactOperations.reqGetAddressBook(a);
		Object[] book = alice.await("respGetAddressBook");
		assertTrue(((TokenObjResponse) book[0]).isSuccess());
		// The address book holds only bob, not alice herself.
		assertEquals(List.of("bob"), ((List<?>) book[1]).stream().map(c -> ((TokenObjContact) c).getLoginName()).toList());

		ClientContactOperations.reqAddContact(a, "bob");
		alice.await("respAddContact");
		ClientContactOperations.reqApproveAddContactRequest(a, "bob", "alice", "code");
		alice.await("respApproveAddContactRequest");
		ClientContactOperations.reqBlockContact(a, "bob", ContactBlockStatus.PROCESS_TYPE_BLOCK);
		assertEquals("bob", alice.await("respBlockContact")[1]);
		ClientContactOperations.reqRemoveContact(a, "bob");
		alice.await("respRemoveContact");
		// Each entry pairs a login name with the flag as the text "true".
		ClientContactOperations.reqUpdateFavoriteContactList(a, List.of(List.of("bob", "true")));
		alice.await("respUpdateFavoriteContactList");
		ClientContactOperations.reqGetContactPubKey(a, List.of("bob"), true);
		// The third argument echoes the boolean that was sent.
		assertEquals(true, alice.await("respGetContactPubKey")[2]);
		ClientContactOperations.reqSendHashContactFile(a, "hash", "keys.txt");
		alice.await("respSendHashContactFile");
		ClientContactOperations.reqGetHashContactFile(a, "keys.txt");
		alice.await("respGetHashContactFile");
	}
}
