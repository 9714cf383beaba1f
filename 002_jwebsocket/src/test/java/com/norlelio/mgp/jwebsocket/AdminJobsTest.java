package com.norlelio.mgp.jwebsocket;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.jwebsocket.client.token.BaseTokenClient;

import com.norlelio.mgp.common.signaling.enums.FileType;
import com.norlelio.mgp.common.signaling.enums.RegisterType;
import com.norlelio.mgp.common.signaling.enums.SmartCardStatus;
import com.norlelio.mgp.common.signaling.enums.SmartCardType;
import com.norlelio.mgp.common.signaling.objects.SearchQuery;
import com.norlelio.mgp.common.signaling.objects.SearchResult;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessageKey;
import com.norlelio.mgp.common.signaling.objects.TokenObjResponse;
import com.norlelio.mgp.common.signaling.objects.TokenObjUser;
import com.norlelio.mgp.common.signaling.objects.TokenObjUserGroup;
import com.norlelio.mgp.jwebsocket.messages.ClientLIOperations;
import com.norlelio.mgp.jwebsocket.messages.ClientPortalOperations;
import com.norlelio.mgp.jwebsocket.messages.ClientRegisterOperations;
import com.norlelio.mgp.jwebsocket.messages.ClientUserCreateOperations;
import com.norlelio.mgp.jwebsocket.messages.ClientUserManagementOperations;
import com.norlelio.mgp.utils.exceptions.ParametresException;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Each test logs in under its own name and waits on the Recorder for named callbacks.
 */
class AdminJobsTest extends StandInTest {

	private final Recorder admin = new Recorder();

	/**
	 * Each callback checked with this helper carries its TokenObjResponse as the first argument.
	 */
	private static boolean success(Object[] args) {
		return ((TokenObjResponse) args[0]).isSuccess();
	}

	@Test
	void liListsReachTheirOwnCallbacks() throws Exception {
		BaseTokenClient client = login(admin, "li").getClient();
		ClientLIOperations.reqGetAllowedPersonList(client, "ann", "bob", "k1", "k2");
		assertTrue(success(admin.await("respGetAllowedPersonList")));
		ClientLIOperations.reqGetFollowedUserCallList(client, "ann", "bob", "k1", "k2", "ann");
		assertTrue(success(admin.await("respGetFollowedUserCallList")));
		ClientLIOperations.reqGetCallKeyList(client, "ann", "bob", "k1", "k2", "call-9");
		// The second argument echoes the call id that was sent.
		assertEquals("call-9", admin.await("respGetCallKeyList")[1]);
		// Each list response must reach only its own callback. A stray or repeated
		// respGetAllowedPersonList still recorded fails here.
		assertFalse(admin.names().contains("respGetAllowedPersonList"));
	}

	@Test
	void portalJobs() throws Exception {
		BaseTokenClient client = login(admin, "portal").getClient();
		// The first name is sent with its padding; only the echoed e-mail is checked.
		ClientPortalOperations.reqInsertPreRegisteredUser(client, " Ann ", "Lee", "ann@example.test", "c-1", "555");
		Object[] inserted = admin.await("respInsertPreRegisteredUser");
		assertEquals("ann@example.test", inserted[1]);
		ClientPortalOperations.reqInsertLdapPreRegisteredUser(client, "Bob", "Ray", "bob@example.test", "bob", "556");
		assertEquals("bob@example.test", admin.await("respInsertPreRegisteredUser")[1]);
		ClientPortalOperations.reqDeletePreRegisteredUser(client, "ann@example.test", "c-1");
		assertTrue(success(admin.await("respDeletePreRegisteredUser")));
		// A null e-mail is refused before anything is sent.
		assertThrows(ParametresException.class, () -> ClientPortalOperations.reqDeletePreRegisteredUser(client, null, "c-1"));
		// The ping reply works as a barrier. By the time it arrives, a response sent earlier by
		// mistake would already be recorded.
		client.ping(true);
		admin.await("respPing");
		assertFalse(admin.names().contains("respDeletePreRegisteredUser"));
	}

	@Test
	void registrationSteps() throws Exception {
		BaseTokenClient client = login(admin, "register").getClient();
		// The steps run in registration order: code, server DH key, client DH key, login-name
		// check, then insert.
		ClientRegisterOperations.reqGenerateRegisterCode(client, RegisterType.REGISTER_MGP, "12345678901", "init", null, null);
		assertTrue(success(admin.await("respGenerateRegisterCode")));
		ClientRegisterOperations.reqGetTemporaryDhKey(client, "code-enc");
		assertTrue(success(admin.await("respGetTemporaryDhKey")));
		ClientRegisterOperations.reqSetClientTemporaryDhKey(client, "code-enc", "dh-pub", "aes", "hmac");
		// The second argument echoes the AES value that was sent.
		assertEquals("aes", admin.await("respSetClientTemporaryDhKey")[1]);
		ClientRegisterOperations.reqCheckRegisterLoginName(client, "code-enc", "name-enc", "hmac");
		assertTrue(success(admin.await("respCheckRegisterLoginName")));
		ClientRegisterOperations.reqInsertRegisterUser(client, "code-enc", "hmac", "ann", "pw", "Ann", "Lee", "555",
				"ann@example.test", "pk", "card-1", 1L, 2L, "tbv");
		assertTrue(success(admin.await("respInsertRegisterUser")));
	}

	@Test
	void userCreateAndCardManagement() throws Exception {
		BaseTokenClient client = login(admin, "creator").getClient();
		// The card type is sent as its number.
		ClientUserCreateOperations.reqInsertUser(client, "ann", "pw", "Ann", "Lee", "555", "ann@example.test", "pk",
				"card-1", SmartCardType.AKIS.getNumber(), 1L, "2030-01-01", List.of("USER"), "tbv");
		assertEquals("ann", admin.await("respInsertUser")[1]);
		ClientUserCreateOperations.reqSetFriendsList(client, List.of("bob"));
		admin.await("respSetFriendsList");
		ClientUserCreateOperations.reqCheckUserLoginName(client, "ann");
		assertEquals("ann", admin.await("respCheckUserLoginName")[1]);
		ClientUserCreateOperations.reqCheckCardId(client, "card-1");
		assertEquals("card-1", admin.await("respCheckCardId")[1]);
		ClientUserCreateOperations.reqGetUserStatusInfo(client, "ann", "ann@example.test");
		assertEquals("ann", admin.await("respGetUserStatusInfo")[1]);
		ClientUserCreateOperations.reqUpdateCardStatus(client, "card-1", SmartCardStatus.HOLD);
		assertEquals("card-1", admin.await("respUpdateCardStatus")[1]);
		ClientUserCreateOperations.reqGetIsSuperAdminExist(client);
		// The reply arrives under respCheckSuperAdmin, not a name matching the request.
		assertTrue(success(admin.await("respCheckSuperAdmin")));
		// With card type 99 and an empty role list, the call is refused before sending.
		assertThrows(ParametresException.class, () -> ClientUserCreateOperations.reqInsertUser(client, "ann", "pw",
				"Ann", "Lee", "555", "ann@example.test", "pk", "card-1", 99, 1L, "2030-01-01", List.of(), "tbv"));
	}

	@Test
	void userManagementOverTheWebSocket() throws Exception {
		BaseTokenClient client = login(admin, "manager").getClient();
		ClientUserManagementOperations.getUserList(client, 0, 10);
		List<?> users = (List<?>) admin.await("onGetUserList")[0];
		// The user list must include the logged-in manager.
		assertTrue(users.stream().anyMatch(user -> "manager".equals(((TokenObjUser) user).getLoginName())));
		ClientUserManagementOperations.getUserGroupList(client, 0, 10);
		assertEquals(List.of(), admin.await("onUserGroupList")[0]);
		ClientUserManagementOperations.getUserGroupParticipantList(client, 5, 0, 10);
		assertEquals(List.of(), admin.await("onUserGroupParticipantList")[1]);
		ClientUserManagementOperations.createUserGroupAsSuperAdmin(client, "Ops", "team", "manager", "manager", "icon",
				"key", "local", "iv", "sign", "mkey", false);
		admin.await("onCreateUserGroup");
		ClientUserManagementOperations.updateUserGroup(client, 5, "Ops2", "team");
		admin.await("onUpdateUserGroup");
		ClientUserManagementOperations.removeUserGroup(client, 5);
		admin.await("onRemoveUserGroup");
		ClientUserManagementOperations.remoteUserBlock(client, "ann", true);
		admin.await("onRemoteUserBlock");
		ClientUserManagementOperations.remoteUserUnblock(client, "ann");
		admin.await("onRemoteUserUnblock");
		ClientUserManagementOperations.permanentUserBlock(client, "ann", false);
		admin.await("onPermanentBlockUser");
		ClientUserManagementOperations.getSubAdminList(client, 0, 10);
		assertEquals(List.of(), admin.await("onGetSubAdminList")[0]);
		SearchQuery query = new SearchQuery();
		// Only the page size is set; index, text and sort stay 0 or null.
		query.setPageSize(10);
		ClientUserManagementOperations.getLastUserMessages(client, "ann", query);
		assertEquals(List.of(), ((SearchResult<?>) admin.await("onGetLastUserMessages")[0]).getResult());
		ClientUserManagementOperations.getLastGroupMessages(client, 5, query);
		assertNotNull(admin.await("onGetLastGroupMessages")[0]);
		TokenObjUserGroup group = new TokenObjUserGroup();
		// Only the id is set. The reply must echo it as the key's group id.
		group.setId(5);
		ClientUserManagementOperations.getUserGroupAesKey(client, group);
		assertEquals(5L, ((TokenObjGroupMessageKey) admin.await("onGetUserGroupAesKey")[0]).getGroupId());
		ClientUserManagementOperations.getSuperAdminPublicKey(client);
		admin.await("onSuperAdminPublicKey");
		ClientUserManagementOperations.getUserFriendList(client, "ann");
		admin.await("onGetUserFriendList");
		// A page size of 0 is refused before sending.
		assertThrows(ParametresException.class, () -> ClientUserManagementOperations.getUserList(client, 0, 0));
		// The recorded names go into the message so that a failure shows which callbacks fired.
		assertFalse(admin.names().contains("onError"), admin.names().toString());
	}

	@Test
	void userActivitiesOverHttpsRefuseAForeignCertificate() throws Exception {
		login(admin, "auditor");
		// The client's own TLS context must exist before it is used against the foreign server.
		assertNotNull(ClientUserManagementOperations.createCustomSSLContext().getSocketFactory());

		Date now = new Date();
		// Port 0 picks a free port, and a backlog of 0 leaves the system default.
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(foreignTlsContext()));
		AtomicInteger served = new AtomicInteger();
		https.createContext("/", exchange -> {
			served.incrementAndGet();
			// A length of 2 matches the "[]" body.
			exchange.sendResponseHeaders(200, 2);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write("[]".getBytes());
			}
		});
		https.start();
		try {
			String baseUrl = "https://127.0.0.1:" + https.getAddress().getPort();
			// 86,400,000 ms is 24 hours, so the window is the last day.
			Date start = new Date(now.getTime() - 86_400_000);
			assertNull(ClientUserManagementOperations.getUserActivity("auditor", List.of("ann"), start, now, 10, 1,
					baseUrl, "enc", "sign"));
			// A null user list is passed here, where the call above passes one name.
			assertNull(ClientUserManagementOperations.exportUserActivities("auditor", null, start, now, FileType.CSV,
					baseUrl, "enc", "sign"));
			// A count of 0 shows that no request reached the handler. Both calls gave null because
			// the server's certificate was refused.
			assertEquals(0, served.get());
		} finally {
			// Stops at once, with no delay for open exchanges.
			https.stop(0);
		}
	}
}
