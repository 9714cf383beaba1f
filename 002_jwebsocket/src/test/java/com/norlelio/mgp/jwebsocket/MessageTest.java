package com.norlelio.mgp.jwebsocket;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.jwebsocket.client.token.BaseTokenClient;

import com.norlelio.mgp.common.signaling.enums.MessageContentType;
import com.norlelio.mgp.common.signaling.enums.MessageStatus;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageStatus;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;
import com.norlelio.mgp.jwebsocket.messages.ClientMessageOperations;

/**
 * Fresh recorders per test (JUnit's default per-method instance), so callbacks from one test never
 * reach the next.
 */
class MessageTest extends StandInTest {

	private final Recorder alice = new Recorder();
	private final Recorder bob = new Recorder();

	@Test
	void textMessageReceiptsReachTheSender() throws Exception {
		BaseTokenClient aliceClient = login(alice, "alice").getClient();
		BaseTokenClient bobClient = login(bob, "bob").getClient();
		// This send yields two callbacks, onMessage at bob and respSendMessage at alice, in no
		// fixed order, so each is awaited on its own recorder.
		ClientMessageOperations.reqSendMessage(aliceClient, true, "bob", "local-1", "key-1", "iv-1",
				MessageContentType.TEXT, "merhaba bob", 0);
		TokenObjMessage received = (TokenObjMessage) bob.await("onMessage")[0];
		assertEquals("merhaba bob", received.getMessageContent());
		assertEquals("key-1", received.getMessageKeyId());
		assertEquals("iv-1", received.getMessageKeyIV());
		assertEquals("alice", received.getSourceUserName());
		// The response carries the server-assigned id with the echoed local id, so the two can be
		// tied together.
		Object[] sent = alice.await("respSendMessage");
		assertTrue(((TokenObjResponse) sent[0]).isSuccess());
		TokenObjMessage sentMessage = (TokenObjMessage) sent[1];
		assertEquals(received.getMessageId(), sentMessage.getMessageId());
		assertEquals("local-1", sentMessage.getMessageIdLocal());

		ClientMessageOperations.reqUpdateMessageStatus(bobClient, true, received.getMessageId(), MessageStatus.DELIVERED);
		TokenObjMessageStatus delivered = (TokenObjMessageStatus) alice.await("onMessageStatusUpdate")[0];
		assertEquals(MessageStatus.DELIVERED, delivered.getMessageStatus());
		assertEquals(received.getMessageId(), delivered.getMessageId());
		// the sender's acknowledgement of the receipt goes to no one
		ClientMessageOperations.reqUpdateMessageStatus(aliceClient, true, received.getMessageId(), MessageStatus.DELIVERED_OK);
		// The ping round trip acts as a barrier: once respPing is recorded, a status update sent
		// to alice before it would already be in the list.
		aliceClient.ping(true);
		alice.await("respPing");
		assertFalse(alice.names().contains("onMessageStatusUpdate"), alice.names().toString());
		ClientMessageOperations.reqUpdateMessageStatus(bobClient, true, received.getMessageId(), MessageStatus.READ);
		// The earlier await removed the DELIVERED update, so this one returns the READ update.
		TokenObjMessageStatus read = (TokenObjMessageStatus) alice.await("onMessageStatusUpdate")[0];
		assertEquals(MessageStatus.READ, read.getMessageStatus());
		assertTrue(read.getDateRead() > 0);
	}

	@Test
	void fileMessageReachesTheTarget() throws Exception {
		BaseTokenClient aliceClient = login(alice, "alice").getClient();
		login(bob, "bob");
		ClientMessageOperations.reqSendFileMessage(aliceClient, true, "bob", "local-2", "key-1",
				MessageContentType.IMAGE_FILE, "photo.png", "thumb", "ZGF0YQ==", 0);
		TokenObjMessage received = (TokenObjMessage) bob.await("onMessage")[0];
		assertEquals("photo.png", received.getFileName());
		assertEquals("thumb", received.getFileThumbnail());
		assertEquals(MessageContentType.IMAGE_FILE, received.getMessageContentType());
		assertTrue(((TokenObjResponse) alice.await("respSendMessage")[0]).isSuccess());
	}

	@Test
	void messageRequestsReachTheirCallbacks() throws Exception {
		BaseTokenClient client = login(alice, "alice").getClient();
		ClientMessageOperations.reqSendMessageKey(client, "bob", "key-7", "enc", "sign", 1500L);
		assertEquals("key-7", alice.await("respSendMessageKey")[1]);
		ClientMessageOperations.reqGetMessageKey(client, "bob", "key-7");
		assertNotNull(alice.await("respGetMessageKey")[1]);
		ClientMessageOperations.reqGetHoldMessages(client, false, "bob");
		assertEquals(List.of(), alice.await("respGetHoldMessages")[1]);
		ClientMessageOperations.reqGetHoldMessageInfos(client, false);
		alice.await("respGetHoldMessageInfos");
		ClientMessageOperations.reqDeleteMessages(client, false, List.of("1", "2"));
		assertTrue(((TokenObjResponse) alice.await("respDeleteMessages")[0]).isSuccess());
		ClientMessageOperations.reqGetFilePart(client, false, "11", 3);
		// Argument 3 of respGetFilePart echoes the requested part number.
		assertEquals(3, alice.await("respGetFilePart")[3]);
		ClientMessageOperations.reqGetFileUploadKey(client, true);
		assertTrue(((TokenObjResponse) alice.await("respGetFileUploadKey")[0]).isSuccess());
		// An empty target user with no key is refused on the client side and raises an exception.
		assertThrows(Exception.class, () -> ClientMessageOperations.reqSendMessage(client, false, "", "local-3", null,
				null, MessageContentType.TEXT, "x", 0));
	}
}
