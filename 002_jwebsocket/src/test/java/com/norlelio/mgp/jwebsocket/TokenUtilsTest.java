package com.norlelio.mgp.jwebsocket;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

import com.norlelio.mgp.common.signaling.enums.GroupType;
import com.norlelio.mgp.common.signaling.enums.MessageContentType;
import com.norlelio.mgp.common.signaling.enums.MessageStatus;
import com.norlelio.mgp.common.signaling.objects.TokenObjContact;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageGroup;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageStatus;
import com.norlelio.mgp.jwebsocket.utils.TokenUtils;

class TokenUtilsTest {

	/**
	 * Builds an address-book row of twelve fixed fields ending in the card status, then any card
	 * fields.
	 */
	private static List<Object> contact(String loginName, Object cardStatus, Object... card) {
		List<Object> row = new java.util.ArrayList<>(Arrays.asList(loginName, "Ann", "Lee", "ONLINE", "555", "a@b.c",
				"LT_CARD_LOGIN", 3, true, false, "CAT_WEB", cardStatus));
		row.addAll(Arrays.asList(card));
		return row;
	}

	@Test
	void addressBookSkipsShortAndMalformedRows() {
		// Only ann and carded survive. The string card status, the two-field row, the carded row
		// with no card field and the null row are all skipped.
		List<List<Object>> rows = Arrays.asList(contact("ann", false), contact("bad", "true"), List.of("short", "row"),
				contact("carded", true, 20), contact("nocard", true), null);
		List<TokenObjContact> contacts = TokenUtils.parseAddressbookList(rows);
		assertEquals(2, contacts.size());
		assertEquals("ann", contacts.get(0).getLoginName());
		// Full name joins first and last name with one space.
		assertEquals("Ann Lee", contacts.get(0).getFullName());
		assertTrue(contacts.get(0).isFavorite());
		assertTrue(contacts.get(1).isCardStatus());
		// The trailing card field sets the card type of a carded contact.
		assertEquals(com.norlelio.mgp.common.signaling.enums.SmartCardType.AKIS, contacts.get(1).getCardType());
		// A null list gives an empty result, not null.
		assertTrue(TokenUtils.parseAddressbookList(null).isEmpty());
	}

	@Test
	void numbersAndFlagsFallBackToDefaults() {
		// Unparsable, null or empty numbers become 0; a missing flag becomes false.
		assertEquals(0L, TokenUtils.getLongFromTokenString("12a"));
		assertEquals(0L, TokenUtils.getLongFromTokenString(null));
		assertEquals(42L, TokenUtils.getLongFromTokenString("42"));
		assertEquals(0, TokenUtils.getIntegerFromTokenString(""));
		Token token = TokenFactory.createToken("ns", "IM");
		assertFalse(TokenUtils.getBooleanFromToken(token, "missing"));
		assertEquals(0, TokenUtils.getIntegerFromToken(token, "missing"));
		assertFalse(TokenUtils.parsePubKeyRequestForSubAdmin(token));
		// Bad JSON gives an empty map rather than an exception.
		assertTrue(TokenUtils.parseContactsPubKeysList("not json").isEmpty());
		assertEquals("pk", TokenUtils.parseContactsPubKeysList("[{\"loginName\":\"ann\",\"publicKey\":\"pk\"}]").get("ann"));
	}

	@Test
	void messageParsingFollowsTheTokenType() {
		Token event = TokenFactory.createToken("ns", "IM");
		event.setString("imMsgId", "7");
		event.setString("sourceUserName", "ann");
		event.setInteger("imContentType", MessageContentType.OTHER_FILE.getNumber());
		event.setString("imFileName", "a.pdf");
		event.setInteger("imFilePartCount", 4);
		TokenObjMessage message = TokenUtils.parseMessageFromToken(event);
		assertEquals("a.pdf", message.getFileName());
		assertEquals(4, message.getFilePartCount());
		// With no status in the token, an IM event parses as HOLD.
		assertEquals(MessageStatus.HOLD, message.getMessageStatus());

		event.setInteger("imContentType", MessageContentType.VIDEO_FILE.getNumber());
		// File fields are read for video files as well as for other files.
		assertEquals("a.pdf", TokenUtils.parseMessageFromToken(event).getFileName());

		Token response = TokenFactory.createToken("ns", "response");
		response.setString("sourceUserName", "ann");
		// The source user is read only from event tokens; a response token leaves it null.
		assertNull(TokenUtils.parseMessageFromToken(response).getSourceUserName());
	}

	@Test
	void messageListsSkipBadRows() {
		Token token = TokenFactory.createToken("ns", "response");
		// The row with the content type as the string "1" and the one-field row are skipped; a
		// file name may follow as the eighth field.
		token.setList("IMLists", Arrays.asList(Arrays.asList("hi", "ann", "1", "100", "k", 1, 0),
				Arrays.asList("bad", "ann", "2", "100", "k", "1", 0), List.of("short"),
				Arrays.asList("", "ann", "3", "100", "k", MessageContentType.AUDIO_FILE.getNumber(), 0, "a.ogg")));
		List<TokenObjMessage> messages = TokenUtils.parseMessageListFromToken(token);
		assertEquals(2, messages.size());
		assertEquals("hi", messages.get(0).getMessageContent());
		assertEquals("a.ogg", messages.get(1).getFileName());
		// Group rows carry extra trailing fields after the file name.
		token.setList("IMLists", List.of(Arrays.asList("", "ann", "4", "100", "k", MessageContentType.AUDIO_FILE.getNumber(),
				0, "b.ogg", "", "2", "12")));
		assertEquals("b.ogg", TokenUtils.parseGroupMessageListFromToken(token).get(0).getFileName());

		// A parsable timestamp in the second field marks the message DELIVERED; an unparsable one
		// leaves it SENT.
		token.setList("statusOfIMs", Arrays.asList(Arrays.asList("1", "2020-01-02 03:04:05.678", "x"),
				Arrays.asList("2", "x", "x")));
		List<TokenObjMessageStatus> statuses = TokenUtils.parseMessageStatusListFromToken(token);
		assertEquals(MessageStatus.DELIVERED, statuses.get(0).getMessageStatus());
		assertEquals(MessageStatus.SENT, statuses.get(1).getMessageStatus());

		// A row whose count is not an integer is dropped.
		token.setList("IMInfoList", Arrays.asList(Arrays.asList("ann", 2), Arrays.asList("bob", "x")));
		assertEquals(java.util.Map.of("ann", 2), TokenUtils.parseMessageInfoListFromToken(token));
		// Truncated JSON gives an empty user list; an object where the sub-admin list is expected
		// gives null.
		token.setString("userList", "[{\"loginName\":");
		assertTrue(TokenUtils.parseUserListFromToken(token).isEmpty());
		token.setString("subAdminList", "{}");
		assertNull(TokenUtils.parseSubAdminListFromToken(token));
	}

	@Test
	void imGroupIsReadFromJsonOrFlatKeys() {
		Token token = TokenFactory.createToken("ns", "imAddParticipant");
		// A groupId given as a JSON string still parses to a long.
		token.setString("imGroup", "{\"groupId\":\"12\",\"groupIcon\":\"icon.png\",\"users\":[\"ann\",\"bob\"]}");
		TokenObjMessageGroup group = TokenUtils.parseImGroupFromToken(GroupType.GROUP_CHAT, token);
		assertEquals(12L, group.getGroupId());
		assertEquals("icon.png", group.getGroupIcon());
		assertEquals(2, group.getUsers().size());
		// A numeric groupId, a key id and a millisecond creation date parse as well.
		token.setString("imGroup", "{\"groupId\":14,\"groupKeyId\":3,\"creationDate\":1600000000000,\"users\":[]}");
		group = TokenUtils.parseImGroupFromToken(GroupType.GROUP_CHAT, token);
		assertEquals(14L, group.getGroupId());
		assertEquals(3L, group.getGroupKeyId());
		assertEquals(1600000000000L, group.getCreationDate().getTime());

		// Without imGroup, the same fields come from flat token keys, and the group type comes
		// from the argument.
		Token flat = TokenFactory.createToken("ns", "imAddParticipant");
		flat.setString("groupId", "13");
		flat.setString("groupIcon", "flat.png");
		group = TokenUtils.parseImGroupFromToken(GroupType.BROADCAST, flat);
		assertEquals(13L, group.getGroupId());
		assertEquals("flat.png", group.getGroupIcon());
		assertEquals(GroupType.BROADCAST, group.getGroupType());
	}
}
