package com.norlelio.mgp.jwebsocket;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.LanguageType;
import com.norlelio.mgp.jwebsocket.core.ClientNode;
import com.norlelio.mgp.jwebsocket.messages.ClientLoginOperations;
import com.norlelio.mgp.standin.StandInServer;

/**
 * Test helper: starts the stand-in server on a free loopback port for each test class, and closes
 * the nodes that a test opened.
 */
abstract class StandInTest {

	static StandInServer server;
	private final List<ClientNode> nodes = new ArrayList<>();

	@BeforeAll
	static void startServer() throws Exception {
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

	/** Connects and logs the user in, waiting for respLogin. */
	ClientNode login(Recorder recorder, String userName) throws Exception {
		ClientNode node = connect(recorder, userName);
		ClientLoginOperations.reqLogin(node.getClient(), "device-" + userName, ClientAppType.CAT_TEST, 1, userName,
				"secret", LanguageType.EN);
		recorder.await("respLogin");
		return node;
	}
}
