package com.norlelio.mgp.example;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.LanguageType;
import com.norlelio.mgp.common.signaling.enums.MessageContentType;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageKey;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageStatus;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;
import com.norlelio.mgp.jwebsocket.core.ClientNode;
import com.norlelio.mgp.jwebsocket.listeners.DefaultListener;
import com.norlelio.mgp.jwebsocket.listeners.MessageListener;
import com.norlelio.mgp.jwebsocket.listeners.WebSocketListeners;
import com.norlelio.mgp.jwebsocket.messages.ClientLoginOperations;
import com.norlelio.mgp.jwebsocket.messages.ClientMessageOperations;

/**
 * Logs alice and bob in to a server, sends a text message from alice to bob, prints what both
 * receive, and closes both nodes. Arguments: host and port.
 */
public class TwoUsersExample {

	public static void main(String[] args) throws Exception {
		String host = args.length > 0 ? args[0] : "127.0.0.1";
		String port = args.length > 1 ? args[1] : "8787";
		Printer alice = new Printer("alice");
		Printer bob = new Printer("bob");
		ClientNode aliceNode = alice.login(host, port);
		ClientNode bobNode = bob.login(host, port);

		ClientMessageOperations.reqSendMessage(aliceNode.getClient(), false, "bob", "example-1", null, null,
				MessageContentType.TEXT, "Hello bob!", 0);
		// Both sides are waited on, up to 10 seconds each, so the connections close only after bob
		// has the message and alice has the server's answer.
		bob.await(bob.message);
		alice.await(alice.sent);

		aliceNode.safeCloseConnection();
		bobNode.safeCloseConnection();
		System.exit(0);
	}

	/** Prints every callback of one user. */
	static class Printer implements DefaultListener, MessageListener {
		private final String userName;
		/**
		 * Each latch counts from 1, so only its first callback releases a waiter, and a Printer
		 * supports a single login.
		 */
		final CountDownLatch connected = new CountDownLatch(1);
		final CountDownLatch loggedIn = new CountDownLatch(1);
		final CountDownLatch message = new CountDownLatch(1);
		final CountDownLatch sent = new CountDownLatch(1);

		Printer(String userName) {
			this.userName = userName;
		}

		ClientNode login(String host, String port) throws Exception {
			// The same object serves as both the default and the message listener, so every
			// callback lands in this Printer.
			WebSocketListeners listeners = new WebSocketListeners(this);
			listeners.setMgpMessageListener(this);
			ClientNode node = new ClientNode(false, host, port, userName, listeners, false, false);
			// reqLogin is sent only after onConnected, so the request goes over an open
			// connection.
			await(connected);
			ClientLoginOperations.reqLogin(node.getClient(), userName + "-device", ClientAppType.CAT_DESKTOP_CLIENT, 1,
					userName, "secret", LanguageType.EN);
			await(loggedIn);
			return node;
		}

		void await(CountDownLatch latch) throws InterruptedException {
			// A silent server ends the caller with IllegalStateException after 10 seconds instead
			// of blocking forever.
			if (!latch.await(10, TimeUnit.SECONDS)) {
				throw new IllegalStateException(userName + ": no answer from the server");
			}
		}

		private void print(String text) {
			System.out.println(userName + " <- " + text);
		}

		@Override
		public void onConnected() {
			print("onConnected");
			connected.countDown();
		}

		@Override
		public void onDisconnected() {
			print("onDisconnected");
		}

		@Override
		public void onError(String errorCode, String errorDetail) {
			print("onError " + errorCode + " " + errorDetail);
		}

		@Override
		public void respPing(TokenObjResponse response) {
			print("respPing " + response);
		}

		@Override
		public void respGetCertificate(TokenObjResponse response, String caCert) {
			print("respGetCertificate " + response);
		}

		@Override
		public void respGetSessionKey(TokenObjResponse response, String serverPublicKey, long timeStamp) {
			print("respGetSessionKey " + response);
		}

		@Override
		public void respLogin(TokenObjResponse response, String firstName, String lastName, String deviceStorageAESKey,
				String imageServerUrl, String imageUploadServerUrl, long userId, int authorityType) {
			print("respLogin " + response + " userId=" + userId);
			// Any respLogin releases login(), whatever the response holds.
			loggedIn.countDown();
		}

		@Override
		public void onMessage(TokenObjMessage messageObj) {
			print("onMessage from " + messageObj.getSourceUserName() + ": " + messageObj.getMessageContent()
					+ " (id " + messageObj.getMessageId() + ")");
			message.countDown();
		}

		@Override
		public void respSendMessage(TokenObjResponse response, TokenObjMessage messageObj) {
			print("respSendMessage " + response + " id=" + messageObj.getMessageId());
			// Only the server's answer to the send releases "sent"; a later status update does
			// not.
			sent.countDown();
		}

		@Override
		public void onMessageStatusUpdate(TokenObjMessageStatus messageObj) {
			print("onMessageStatusUpdate " + messageObj.getMessageStatus());
		}

		@Override
		public void respSendMessageKey(TokenObjResponse response, String keyId) {
			print("respSendMessageKey " + response);
		}

		@Override
		public void respGetMessageKey(TokenObjResponse response, TokenObjMessageKey keyInfo) {
			print("respGetMessageKey " + response);
		}

		@Override
		public void respDeleteMessages(TokenObjResponse response) {
			print("respDeleteMessages " + response);
		}

		@Override
		public void respGetHoldMessages(TokenObjResponse response, List<TokenObjMessage> messages) {
			print("respGetHoldMessages " + response);
		}

		@Override
		public void respGetHoldMessageInfos(TokenObjResponse response, Map<String, Integer> messageInfos) {
			print("respGetHoldMessageInfos " + response);
		}

		@Override
		public void respGetMessageStatusList(TokenObjResponse response, List<TokenObjMessageStatus> messageStatuses) {
			print("respGetMessageStatusList " + response);
		}

		@Override
		public void respGetFilePart(TokenObjResponse response, String keyId, String fileData, int filePartIndex) {
			print("respGetFilePart " + response);
		}

		@Override
		public void respGetFileUploadKey(TokenObjResponse response, String fileUploadKey) {
			print("respGetFileUploadKey " + response);
		}
	}
}
