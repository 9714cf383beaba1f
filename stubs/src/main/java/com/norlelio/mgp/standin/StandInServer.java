package com.norlelio.mgp.standin;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;
import org.jwebsocket.token.Token;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.norlelio.mgp.common.signaling.code.ConstantsError;
import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.ContactCollaborationType;
import com.norlelio.mgp.common.signaling.enums.UserAuthorityType;
import com.norlelio.mgp.common.signaling.enums.UserLoginType;
import com.norlelio.mgp.common.signaling.enums.UserPresence;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes.Plugins;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes.PluginCall;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes.PluginContact;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes.PluginIm;
import com.norlelio.mgp.common.signaling.objects.SearchResult;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes.PluginSecuregGroupMessage;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes.PluginUserManagement;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes.PluginSystem;

/**
 * Stand-in signaling server, on 127.0.0.1 only. It answers every request in the form that the
 * client's ClientMessages routes, relays messages, calls and group events between logged-in
 * users, and keeps no state beyond the logins, the relayed messages' senders and the groups.
 */
public class StandInServer extends WebSocketServer {

	public static final int DEFAULT_PORT = 8787;
	private static final String PATH = "/jWebSocket/jWebSocket";
	private static final String TARGET = "targetUserName";
	private static final List<String> RELAYED = List.of(PluginIm.MESSAGE.getValue(), PluginCall.CALL_OFFER.getValue(),
			PluginCall.CALL_RINGING.getValue(), PluginCall.CALL_ANSWER.getValue(), PluginCall.CALL_CANDIDATE.getValue(),
			PluginCall.CALL_BYE.getValue(), PluginSecuregGroupMessage.ADD_PARTICIPANT.getValue(),
			PluginSecuregGroupMessage.REMOVE_PARTICIPANT.getValue());

	private static final ObjectMapper JSON = new ObjectMapper();

	private final Map<String, WebSocket> users = new ConcurrentHashMap<>();
	private final Map<String, String> messageSenders = new ConcurrentHashMap<>();
	private final Map<String, List<String>> groups = new ConcurrentHashMap<>();
	private final AtomicLong ids = new AtomicLong(1000);
	private final CountDownLatch started = new CountDownLatch(1);

	public StandInServer(int port) {
		super(new InetSocketAddress("127.0.0.1", port));
		setReuseAddr(true);
	}

	/** Starts a server on the port (0 picks a free one) and returns once it listens. */
	public static StandInServer launch(int port) throws InterruptedException {
		StandInServer server = new StandInServer(port);
		server.start();
		if (!server.started.await(10, TimeUnit.SECONDS)) {
			throw new IllegalStateException("stand-in server did not start");
		}
		return server;
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		StandInServer server = launch(port);
		System.out.println("Stand-in signaling server listening on ws://127.0.0.1:" + server.getPort() + PATH);
	}

	@Override
	public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft,
			ClientHandshake request) throws InvalidDataException {
		if (!request.getResourceDescriptor().startsWith(PATH)) {
			throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "unknown path");
		}
		return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		String userName = userName(conn);
		if (userName != null && users.remove(userName, conn)) {
			announcePresence(conn, UserPresence.OFFLINE);
		}
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
		Token token;
		try {
			token = Token.fromJson(message);
		} catch (Exception e) {
			return;
		}
		String type = token.getType();
		String sender = userName(conn);
		if ("response".equals(type) || PluginIm.READ.getValue().equals(type)) {
			returnReceipt(sender, token);
			return;
		}
		if (PluginSystem.LOGOUT.getValue().equals(type)) {
			conn.close();
			return;
		}
		Token reply = copyOf(token);
		reply.setString("type", "response");
		reply.setString("reqType", type);
		if (token.getString("contextName") == null) {
			reply.setString("contextName", Plugins.SYSTEM.getValue());
		}
		reply.setInteger("code", ConstantsError.RESP_OK);
		reply.setString("msg", "ok");
		String contextName = reply.getString("contextName");
		String now = Long.toString(System.currentTimeMillis());

		if (PluginSystem.LOGIN.getValue().equals(type)) {
			sender = token.getString("username");
			conn.setAttachment(token);
			users.put(sender, conn);
			reply.setString("userId", Long.toString(ids.incrementAndGet()));
			reply.setInteger("authorityType", UserAuthorityType.REGULAR.getValue());
			announcePresence(conn, UserPresence.ONLINE);
		} else if (PluginSystem.ADDRESSBOOK_REQUEST.getValue().equals(type)) {
			reply.setString("contextName", Plugins.SYSTEM.getValue());
			reply.setString("reqType", PluginSystem.ADDRESSBOOK_RESPONSE.getValue());
			reply.setBoolean("response", true);
			reply.setList("addressbook", addressBook(sender));
		} else if (PluginCall.CALL_START_REQUEST.getValue().equals(type)) {
			reply.setString("callId", Long.toString(ids.incrementAndGet()));
		} else if (Plugins.USER_MANAGEMENT.getValue().equals(contextName)) {
			addUserManagementLists(type, token, reply);
		}

		boolean isGroupContext = Plugins.SECURE_GROUP_MESSAGE.getValue().equals(contextName)
				|| Plugins.SECURE_BROADCAST_MESSAGE.getValue().equals(contextName);
		boolean isMessage = PluginIm.MESSAGE.getValue().equals(type)
				|| isGroupContext && PluginSecuregGroupMessage.BROADCAST_MESSAGE.getValue().equals(type);
		if (isMessage) {
			String messageId = Long.toString(ids.incrementAndGet());
			reply.setString("imMsgId", messageId);
			reply.setString("imMsgInsertTime", now);
			messageSenders.put(messageId, sender);
		}
		String groupPrefix = contextName + "/";
		if (isGroupContext) {
			updateGroup(groupPrefix, type, sender, token, reply);
		}
		conn.send(reply.toJson());

		if (isGroupContext && isMessage) {
			Token copy = copyFor(token, reply, sender, now);
			copy.setString("type", PluginSecuregGroupMessage.GROUP_MESSAGE.getValue());
			for (String member : groups.getOrDefault(groupPrefix + token.getString("groupId"), List.of())) {
				if (!member.equals(sender)) {
					deliver(member, copy);
				}
			}
		} else if (RELAYED.contains(type) && token.getString(TARGET) != null) {
			deliver(token.getString(TARGET), copyFor(token, reply, sender, now));
		}
	}

	/** Groups are kept by their context, as "context/groupId", with their members' names. */
	private void updateGroup(String context, String type, String sender, Token token, Token reply) {
		if (PluginSecuregGroupMessage.CREATE_GROUP.getValue().equals(type)) {
			String groupId = Long.toString(ids.incrementAndGet());
			reply.setString("groupId", groupId);
			reply.setString("groupKeyId", Long.toString(ids.incrementAndGet()));
			groups.put(context + groupId, new CopyOnWriteArrayList<>(List.of(sender)));
			return;
		}
		if (PluginSecuregGroupMessage.GET_GROUP_LIST.getValue().equals(type)) {
			List<Map<String, Object>> list = new ArrayList<>();
			groups.forEach((key, members) -> {
				if (key.startsWith(context) && members.contains(sender)) {
					list.add(Map.of("groupId", Long.parseLong(key.substring(context.length())), "users",
							loginNames(members)));
				}
			});
			reply.setString("groupList", json(list));
			return;
		}
		List<String> members = groups.get(context + token.getString("groupId"));
		if (members == null) {
			return;
		}
		if (PluginSecuregGroupMessage.GET_GROUP_PARTICIPANT_LIST.getValue().equals(type)) {
			reply.setString("userList", json(loginNames(members)));
		}
		if (PluginSecuregGroupMessage.ADD_PARTICIPANT.getValue().equals(type) && token.getString(TARGET) != null
				&& !members.contains(token.getString(TARGET))) {
			members.add(token.getString(TARGET));
		} else if (PluginSecuregGroupMessage.REMOVE_PARTICIPANT.getValue().equals(type)) {
			members.remove(token.getString(TARGET));
		} else if (PluginSecuregGroupMessage.EXIT_GROUP.getValue().equals(type)) {
			members.remove(sender);
		}
	}

	/**
	 * The user list holds the logged-in users. The stand-in keeps no user groups, sub-admins or
	 * message history, so those lists come back empty, and a group's key names the group asked for.
	 */
	private void addUserManagementLists(String type, Token request, Token reply) {
		PluginUserManagement operation;
		try {
			operation = PluginUserManagement.getEnumFromValue(Integer.parseInt(type));
		} catch (NumberFormatException e) {
			return;
		}
		if (operation == null) {
			return;
		}
		SearchResult<List<Object>> noMessages = new SearchResult<>();
		noMessages.setResult(List.of());
		switch (operation) {
		case UM_GET_USER_LIST -> reply.setString("userList",
				json(loginNames(users.keySet().stream().sorted().toList())));
		case UM_GET_USER_GROUP_LIST, UM_GET_USER_PARTICIPATED_GROUP_LIST -> reply.setString("groupList", json(List.of()));
		case UM_GET_USER_GROUP_PARTICIPANT_LIST -> reply.setString("userGroupParticipantList", json(List.of()));
		case UM_GET_SUB_ADMIN_LIST -> reply.setString("subAdminList", json(List.of()));
		case UM_GET_LAST_USER_MESSAGES -> reply.setString("messageList", json(noMessages));
		case UM_GET_LAST_GROUP_MESSAGES -> reply.setString("lastGroupMessageList", json(noMessages));
		case UM_GET_USER_GROUP_AES_KEY -> {
			try {
				long groupId = JSON.readTree(request.getString("userGroup")).path("id").asLong();
				reply.setString("userGroupAesKey", json(Map.of("groupId", groupId)));
			} catch (Exception e) {
				reply.setInteger("code", ConstantsError.GENERAL_EXCEPTION);
			}
		}
		default -> {
		}
		}
	}

	private static Token copyOf(Token token) {
		return new Token(new LinkedHashMap<>(token.getMap()));
	}

	private static Token copyFor(Token request, Token reply, String sender, String now) {
		Token copy = copyOf(request);
		copy.setString("sourceUserName", sender);
		copy.setString("TIME_STAMP", now);
		if (reply.getString("imMsgId") != null) {
			copy.setString("imMsgId", reply.getString("imMsgId"));
			copy.setString("imMsgInsertTime", reply.getString("imMsgInsertTime"));
		}
		return copy;
	}

	/**
	 * The recipient's DELIVERED ("response" to IM) and READ go back to the sender of the message as
	 * imRespDelivered and imReadReport events. The sender's "response" to those events is its
	 * acknowledgement and goes to no one.
	 */
	private void returnReceipt(String reader, Token token) {
		String receiptType = PluginIm.READ.getValue().equals(token.getType()) ? PluginIm.READ_OK.getValue()
				: PluginIm.DELIVERED.getValue().equals(token.getString("reqType")) ? PluginIm.DELIVERED_OK.getValue() : null;
		if (receiptType == null) {
			return;
		}
		String messageSender = messageSenders.get(String.valueOf(token.getString("imMsgId")));
		if (messageSender == null) {
			return;
		}
		Token receipt = copyOf(token);
		receipt.getMap().remove("reqType");
		receipt.setString("type", receiptType);
		receipt.setString("sourceUserName", reader);
		receipt.setString(TARGET, reader);
		receipt.setString("TIME_STAMP", Long.toString(System.currentTimeMillis()));
		deliver(messageSender, receipt);
	}

	private void deliver(String userName, Token token) {
		WebSocket target = users.get(userName);
		if (target != null && target.isOpen()) {
			target.send(token.toJson());
		}
	}

	private void announcePresence(WebSocket conn, UserPresence presence) {
		Token event = new Token();
		event.setString("type", PluginContact.PRESENCE_CHANGED.getValue());
		event.setString("contextName", Plugins.SERVER.getValue());
		event.setString("sourceUserName", userName(conn));
		event.setString("presence", presence.name());
		event.setInteger("clientAppType", appType(conn).getNumber());
		event.setString("loginType", loginType(conn).name());
		for (Map.Entry<String, WebSocket> user : users.entrySet()) {
			if (user.getValue() != conn) {
				deliver(user.getKey(), event);
			}
		}
	}

	/** One row for each other logged-in user, in the order that TokenUtils.parseAddressbookList reads. */
	private List<List<Object>> addressBook(String requester) {
		List<List<Object>> rows = new ArrayList<>();
		for (Map.Entry<String, WebSocket> user : users.entrySet()) {
			if (!user.getKey().equals(requester)) {
				rows.add(List.of(user.getKey(), user.getKey(), "", UserPresence.ONLINE.name(), "", "",
						loginType(user.getValue()).name(), ContactCollaborationType.FRIEND_BOTH.getNumber(), false,
						false, appType(user.getValue()).name(), false));
			}
		}
		return rows;
	}

	/** The users as a list of {"loginName": name}, the form that the client's user lists read. */
	private static List<Map<String, String>> loginNames(List<String> userNames) {
		return userNames.stream().map(userName -> Map.of("loginName", userName)).toList();
	}

	private static String json(Object value) {
		try {
			return JSON.writeValueAsString(value);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String userName(WebSocket conn) {
		Token login = conn.getAttachment();
		return login == null ? null : login.getString("username");
	}

	/** The app type that the login named, CAT_UNKNOWN where it named none known. */
	private static ClientAppType appType(WebSocket conn) {
		Integer number = ((Token) conn.getAttachment()).getInteger("clientAppType");
		ClientAppType appType = number == null ? null : ClientAppType.getEnumFromValue(number);
		return appType == null ? ClientAppType.CAT_UNKNOWN : appType;
	}

	/** A login that sent a card id is a card login. */
	private static UserLoginType loginType(WebSocket conn) {
		return ((Token) conn.getAttachment()).getString("cardUID") == null ? UserLoginType.LT_CARDLESS_LOGIN
				: UserLoginType.LT_CARD_LOGIN;
	}
}
