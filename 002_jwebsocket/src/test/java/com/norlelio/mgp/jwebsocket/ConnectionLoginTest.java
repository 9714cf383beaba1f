package com.norlelio.mgp.jwebsocket;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.Test;

import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.LanguageType;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;
import com.norlelio.mgp.jwebsocket.core.ClientNode;
import com.norlelio.mgp.jwebsocket.messages.ClientLoginOperations;
import com.norlelio.mgp.utils.exceptions.ParametresException;

class ConnectionLoginTest extends StandInTest {

	private final Recorder alice = new Recorder();

	@Test
	void connectsAndPings() throws Exception {
		ClientNode node = connect(alice, "alice");
		assertTrue(node.getClient().isConnected());
		// Pinging is stopped only after the reply arrives, so at least one ping is sent.
		node.startPinging();
		TokenObjResponse response = (TokenObjResponse) alice.await("respPing")[0];
		node.stopPinging();
		assertTrue(response.isSuccess());
		assertEquals(0, response.getErrorCode());
	}

	@Test
	void pingingStartedBeforeTheClientExistsStillPings() throws Exception {
		ClientNode node = new ClientNode(false, "127.0.0.1", Integer.toString(server.getPort()), "alice",
				alice.listeners(), false, true);
		try {
			// A short interval, so a ping loop has run before the 1.5 s sleep ends.
			node.setPingTime(1);
			node.startPinging();
			alice.await("onConnected");
			Thread.sleep(1500);
			// a no-op while the first ping loop runs; starts it again if a failed ping ended it
			node.startPinging();
			assertTrue(((TokenObjResponse) alice.await("respPing")[0]).isSuccess());
		} finally {
			node.safeCloseConnection();
		}
	}

	@Test
	void nothingListeningIsReportedToTheDefaultListener() throws Exception {
		int port;
		// The socket is closed before connecting, so nothing listens on the port it got.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		new ClientNode(false, "127.0.0.1", Integer.toString(port), "alice", alice.listeners(), false, false);
		alice.await("onDisconnected");
		// The failure must come only as a disconnect, never as a connect.
		assertFalse(alice.names().contains("onConnected"));
	}

	@Test
	void secureConnectionRefusesAForeignCertificate() throws Exception {
		try (SSLServerSocket tls = (SSLServerSocket) foreignTlsContext().getServerSocketFactory().createServerSocket(0, 1,
				InetAddress.getLoopbackAddress())) {
			// The handshake must run on the server side, or the client never sees the certificate
			// to refuse it.
			Thread acceptor = new Thread(() -> {
				try (SSLSocket socket = (SSLSocket) tls.accept()) {
					socket.startHandshake();
				} catch (Exception expected) {
					// the client refuses the certificate
				}
			});
			acceptor.start();
			new ClientNode(true, "127.0.0.1", Integer.toString(tls.getLocalPort()), "alice", alice.listeners(), false, false);
			assertTrue(((String) alice.await("onError")[0]).contains("opening problem"));
			assertFalse(alice.names().contains("onConnected"));
			// The join is bounded so that an acceptor that never finishes cannot hang the test.
			acceptor.join(5000);
		}
	}

	@Test
	void autoReconnectConnectsOnceAndSafeCloseEndsIt() throws Exception {
		ClientNode node = new ClientNode(false, "127.0.0.1", Integer.toString(server.getPort()), "alice",
				alice.listeners(), false, true);
		alice.await("onConnected");
		node.getClient().ping(true);
		alice.await("respPing");
		Thread.sleep(500);
		// Nothing beyond the awaited events may have arrived, such as a second connect.
		assertEquals(List.of(), alice.names());
		node.safeCloseConnection();
		alice.await("onDisconnected");
		assertFalse(node.getClient().isConnected());
		// Waits 16 s, so a reconnect still scheduled after the close would have had time to fire.
		Thread.sleep(16_000);
		assertFalse(alice.names().contains("onConnected"), alice.names().toString());
		assertFalse(node.getClient().isConnected());
	}

	@Test
	void loginStepsReachTheDefaultListener() throws Exception {
		ClientNode node = connect(alice, "alice");
		ClientLoginOperations.regGetCertificate(node.getClient());
		assertTrue(((TokenObjResponse) alice.await("respGetCertificate")[0]).isSuccess());
		// The session key request uses TR and the login uses EN; both are accepted.
		ClientLoginOperations.reqGetSessionKey(node.getClient(), "alice", "card-1", LanguageType.TR);
		assertTrue(((TokenObjResponse) alice.await("respGetSessionKey")[0]).isSuccess());
		ClientLoginOperations.reqLogin(node.getClient(), "device-1", ClientAppType.CAT_TEST, 1, "alice", "secret",
				LanguageType.EN);
		Object[] login = alice.await("respLogin");
		assertTrue(((TokenObjResponse) login[0]).isSuccess());
		// The user id is the seventh argument and must be a positive Long.
		assertTrue((Long) login[6] > 0, "userId assigned");
	}

	@Test
	void emptyUserNameSendsNothing() throws Exception {
		ClientNode node = connect(alice, "alice");
		// An empty user name is refused before sending.
		assertThrows(ParametresException.class, () -> ClientLoginOperations.reqLogin(node.getClient(), "device-1",
				ClientAppType.CAT_TEST, 1, "", "secret", LanguageType.EN));
		// The ping reply works as a barrier: a login reply sent by mistake would arrive before it.
		node.getClient().ping(true);
		alice.await("respPing");
		assertFalse(alice.names().contains("respLogin"));
	}
}
