package com.norlelio.mgp.jwebsocket;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.LanguageType;
import com.norlelio.mgp.jwebsocket.core.ClientNode;
import com.norlelio.mgp.jwebsocket.messages.ClientLoginOperations;
import com.norlelio.mgp.security.certificate.CertificationFactory;
import com.norlelio.mgp.standin.StandInServer;

/**
 * Test helper: starts the stand-in server on a free loopback port for each test class, and closes
 * the nodes that a test opened.
 */
abstract class StandInTest {

	/**
	 * Shared by every test in the class; started and stopped once.
	 */
	static StandInServer server;
	private final List<ClientNode> nodes = new ArrayList<>();

	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 lets the system pick a free port; getPort returns the one actually bound.
		server = StandInServer.launch(0);
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.stop();
	}

	@AfterEach
	void closeNodes() {
		nodes.forEach(ClientNode::safeCloseConnection);
	}

	ClientNode connect(Recorder recorder, String userName) throws Exception {
		ClientNode node = recorder.connect(server.getPort(), userName);
		nodes.add(node);
		return node;
	}

	/** A TLS server context whose self-signed certificate the embedded authority did not issue. */
	static SSLContext foreignTlsContext() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		// addProvider ignores a provider that is already installed, so repeated calls are
		// harmless.
		Security.addProvider(new BouncyCastleProvider());
		long now = System.currentTimeMillis();
		Certificate certificate = new CertificationFactory().createCertificateSelfSigned(keys.getPublic(),
				keys.getPrivate(), "127.0.0.1", new Date(now - 60_000), new Date(now + 3_600_000));
		char[] password = "pw".toCharArray();
		KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading from null creates an empty in-memory store; the password guards only this store.
		store.load(null, password);
		store.setKeyEntry("server", keys.getPrivate(), password, new Certificate[] { certificate });
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(store, password);
		SSLContext context = SSLContext.getInstance("TLS");
		// Null trust managers and random source take the platform defaults.
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

	/** Connects and logs the user in, waiting for respLogin. */
	ClientNode login(Recorder recorder, String userName) throws Exception {
		ClientNode node = connect(recorder, userName);
		ClientLoginOperations.reqLogin(node.getClient(), "device-" + userName, ClientAppType.CAT_TEST, 1, userName,
				"secret", LanguageType.EN);
		// Returns only after respLogin, so later requests follow the login.
		recorder.await("respLogin");
		return node;
	}
}
