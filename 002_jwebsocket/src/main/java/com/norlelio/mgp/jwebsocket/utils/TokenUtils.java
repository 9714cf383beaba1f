/*
 * Turns jWebSocket Token payloads into the signaling objects used by the messaging code: contacts,
 * one-to-one and group messages, message keys, delivery and read statuses, groups, participants
 * and notifications. Payloads arrive in three shapes. Some are flat token fields read one by one.
 * Some are lists of positional rows, where each row is a list whose index gives the field. Some
 * are JSON strings decoded with the shared Jackson mapper or with Gson. The numeric helpers turn
 * missing or malformed values into 0 or false so the larger parsers keep going. Row parsers drop a
 * bad row and keep the rest, while JSON parsers return an empty list or null on failure, so
 * callers must handle both.
 */
package com.norlelio.mgp.jwebsocket.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.ContactCollaborationType;
import com.norlelio.mgp.common.signaling.enums.GroupType;
import com.norlelio.mgp.common.signaling.enums.MessageContentType;
import com.norlelio.mgp.common.signaling.enums.MessageStatus;
import com.norlelio.mgp.common.signaling.enums.SmartCardType;
import com.norlelio.mgp.common.signaling.enums.UserLoginType;
import com.norlelio.mgp.common.signaling.enums.UserPresence;
import com.norlelio.mgp.common.signaling.objects.GroupUpdateNotification;
import com.norlelio.mgp.common.signaling.objects.SearchResult;
import com.norlelio.mgp.common.signaling.objects.TokenObjContact;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessageKey;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessage;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageGroup;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageGroupParticipant;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageKey;
import com.norlelio.mgp.common.signaling.objects.TokenObjMessageStatus;
import com.norlelio.mgp.common.signaling.objects.TokenObjUser;
import com.norlelio.mgp.common.signaling.objects.TokenObjUserGroup;
import com.norlelio.mgp.common.signaling.objects.UserListUpdateNotification;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jwebsocket.token.Token;

public class TokenUtils {

    /**
     * Parse failures in the methods below are logged here instead of thrown, at debug or error
     * level depending on the method.
     */
    private static Logger LOGGER = Logger.getLogger(TokenUtils.class);

    /**
     * One Jackson mapper is reused by most JSON parsers here; Jackson's ObjectMapper may be shared
     * between threads as long as its configuration is not changed after first use.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    /**
     * Only static helpers live here, so instances are not needed.
     */
    private TokenUtils() {
    }

    /**
     * Long.valueOf throws NumberFormatException for null, non-numeric text and values outside the
     * long range, and each of these becomes 0. For example "123" gives 123, while "12.0" and the
     * text "null" both give 0, so 0 also means "absent" to callers.
     */
    public static Long getLongFromTokenString(String numbers) {
	try {
	    return Long.valueOf(numbers);
	} catch (NumberFormatException e) {
	    return 0L;
	}
    }

    /**
     * A missing or null boolean field counts as false.
     */
    public static boolean getBooleanFromToken(Token aToken, String key) {
	Boolean result = aToken.getBoolean(key);
	if (result != null) {
	    return result;
	}
	return false;
    }

    /**
     * A missing or null integer field becomes 0; for content types this means getEnumFromValue is
     * asked for code 0.
     */
    public static int getIntegerFromToken(Token aToken, String key) {
	Integer result = aToken.getInteger(key);
	if (result != null) {
	    return result;
	}
	return 0;
    }

    /**
     * Same fallback as the long variant: null, non-numeric or out-of-int-range text gives 0.
     */
    public static int getIntegerFromTokenString(String numbers) {
	try {
	    return Integer.parseInt(numbers);
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    /**
     * Each row is a positional list: 0 login, 1 first name, 2 last name, 3 presence, 4 phone, 5
     * email, 6 login type, 7 collaboration code, 8 favorite, 9 blocked, 10 app type, 11 card
     * status, 12 card type. Null input or an empty list gives an empty result.
     */
    public static List<TokenObjContact> parseAddressbookList(List addressbook) {
	List<TokenObjContact> addressBookList = new ArrayList<TokenObjContact>();

	if (addressbook == null) {
	    return addressBookList;
	}

	// Unchecked view of the raw list; an element that is not itself a list fails with
	// ClassCastException when fetched inside the loop, which drops only that row.
	List<List<Object>> contactList = addressbook;
	if (contactList.isEmpty()) {
	    return addressBookList;
	}

	addressBookList = new ArrayList<TokenObjContact>();
	for (int i = 0; i < contactList.size(); i++) {
	    try {
		List<Object> contact = contactList.get(i);
		// Null rows are skipped without logging.
		if (contact != null) {
		    TokenObjContact tokenObjContact = new TokenObjContact();
		    // String.valueOf turns a null cell into the text "null" instead of failing, so absent
		    // values become that string.
		    tokenObjContact.setLoginName(String.valueOf(contact.get(0)));
		    tokenObjContact.setFirstName(String.valueOf(contact.get(1)));
		    tokenObjContact.setLastName(String.valueOf(contact.get(2)));
		    tokenObjContact.setContactPresence(UserPresence.getEnum(String.valueOf(contact.get(3))));
		    tokenObjContact.setPhoneNumber(String.valueOf(contact.get(4)));
		    tokenObjContact.setEmail(String.valueOf(contact.get(5)));
		    tokenObjContact.setLoginType(UserLoginType.getEnum(String.valueOf(contact.get(6))));
		    // The code at index 7 may arrive as a number or text; String.valueOf then parseInt
		    // handles both, but "3.0" or "null" throws and drops the row.
		    tokenObjContact.setCollaborationTypeEnum(
			    ContactCollaborationType.getEnumFromValue(Integer.parseInt(String.valueOf(contact.get(7)))));
		    tokenObjContact.setFavorite((Boolean) contact.get(8));
		    tokenObjContact.setBlocked((Boolean) contact.get(9));
		    tokenObjContact.setAppType(ClientAppType.getEnum(String.valueOf(contact.get(10))));
		    tokenObjContact.setCardStatus((Boolean) contact.get(11));
		    // Index 12 is read only when the card flag is true, so rows without a card may end at
		    // index 11.
		    if (tokenObjContact.isCardStatus()) {
			tokenObjContact
				.setCardType(SmartCardType.getEnumFromValue(Integer.parseInt(String.valueOf(contact.get(12)))));
		    }
		    // Built from the stored names, so a null first name yields "null Smith" style text.
		    tokenObjContact.setFullName(tokenObjContact.getFirstName() + " " + tokenObjContact.getLastName());
		    addressBookList.add(tokenObjContact);
		}
	    } catch (Exception e) {
		// Any failure (short row, wrong cell type, bad number) drops only this contact and
		// processing continues with the next row.
		LOGGER.debug("parseAddressBookList error", e);
	    }
	}
	return addressBookList;
    }

    /**
     * Decodes a JSON array of users and maps each login name to its public key. On any failure the
     * map is returned as it stands, normally empty.
     */
    public static Map<String, String> parseContactsPubKeysList(final String contactPubKeyList) {
	HashMap<String, String> hashMap = new HashMap<>();
	try {
	    List<TokenObjUser> contactListPublicKey =
		    Arrays.asList(mapper.readValue(contactPubKeyList, TokenObjUser[].class));
	    // A login name that appears twice keeps the key from its last occurrence.
	    contactListPublicKey.forEach(c -> hashMap.put(c.getLoginName(), c.getPublicKey()));
	} catch (Exception e) {
	    LOGGER.error(e);
	}
	return hashMap;
    }

    /**
     * If the field is absent or null, unboxing the Boolean throws, and the catch turns that into
     * false.
     */
    public static boolean parsePubKeyRequestForSubAdmin(Token token) {
	try {
	    return token.getBoolean("isUserPublicKeyResponseForSubAdminList");
	} catch (Exception e) {
	    return false;
	}
    }

    /**
     * Fields common to every message token are set first. For tokens of type "response" the method
     * stops there, so sender, target and content stay unset. The status always starts as HOLD.
     */
    public static TokenObjMessage parseMessageFromToken(Token aToken) {
	TokenObjMessage messageObj = new TokenObjMessage();

	messageObj.setMessageId(aToken.getString("imMsgId"));
	messageObj.setMessageIdLocal(aToken.getString("localIMID"));
	messageObj.setDateInserted(getLongFromTokenString(aToken.getString("imMsgInsertTime")));
	messageObj.setDateCreated(
		getLongFromTokenString(aToken.getString("TIME_STAMP")));
	messageObj.setMessageKeyId(aToken.getString("imEncKeyId"));
	messageObj.setMessageKeyIV(aToken.getString("ivSpec"));
	messageObj.setMessageStatus(MessageStatus.HOLD);
	messageObj.setGroupType(getIntegerFromToken(aToken, "groupType"));

	// Acknowledgement tokens carry only ids, times and key data, so the remaining fields are not
	// read.
	if (aToken.getType().equals("response")) {
	    return messageObj;
	}

	messageObj.setSourceUserName(aToken.getString("sourceUserName"));
	messageObj.setTargetUserName(aToken.getString("targetUserName"));

	// A missing content type becomes code 0 through getIntegerFromToken.
	messageObj.setMessageContentType(
		MessageContentType.getEnumFromValue(getIntegerFromToken(aToken, "imContentType")));
	messageObj.setMessageDestroyTime(getIntegerFromToken(aToken, "destroytime"));

	// Text and location messages carry their payload in imMsg. File types carry a name, thumbnail
	// and part count instead, and any other type leaves the content null.
	switch (messageObj.getMessageContentType()) {
	case TEXT:
	case LOCATION:
	    messageObj.setMessageContent(aToken.getString("imMsg"));
	    break;
	case IMAGE_FILE:
	case AUDIO_FILE:
	case VIDEO_FILE:
	case OTHER_FILE:
	    messageObj.setFileName(aToken.getString("imFileName"));
	    messageObj.setFileThumbnail(aToken.getString("imFileThumbnail"));
	    messageObj.setFilePartCount(getIntegerFromToken(aToken, "imFilePartCount"));
	    break;
	default:
	    messageObj.setMessageContent(null);
	}

	return messageObj;
    }

    /**
     * Builds a status update for one message. Only DELIVERED_OK and READ_OK set a status and the
     * matching timestamp; any other plugin type leaves both unset.
     */
    public static TokenObjMessageStatus parseMessageStatusFromToken(Token aToken,
	    TokenTypes.PluginIm pluginImType) {
	TokenObjMessageStatus messageStatusObj = new TokenObjMessageStatus();
	messageStatusObj.setTargetUserName(aToken.getString("targetUserName"));
	messageStatusObj.setMessageId(aToken.getString("imMsgId"));
	// Unlike the other numeric fields, the group id goes straight through Long.valueOf, so
	// non-numeric text throws NumberFormatException to the caller instead of becoming 0.
	if(aToken.getString("imGroupId") != null) {
	    messageStatusObj.setGroupMessageId(Long.valueOf(aToken.getString("imGroupId")));
	}
	if (pluginImType == TokenTypes.PluginIm.DELIVERED_OK) {
	    messageStatusObj.setMessageStatus(MessageStatus.DELIVERED);
	    messageStatusObj
		    .setDateDelivered(getLongFromTokenString(aToken.getString("TIME_STAMP")));
	} else if (pluginImType == TokenTypes.PluginIm.READ_OK) {
	    messageStatusObj.setMessageStatus(MessageStatus.READ);
	    messageStatusObj
		    .setDateRead(getLongFromTokenString(aToken.getString("TIME_STAMP")));
	}
	return messageStatusObj;
    }

    /**
     * Collects the encrypted message key sent for the target user, together with its signature, IV
     * and creation time.
     */
    public static TokenObjMessageKey parseMessageKeyFromToken(Token aToken) {
	TokenObjMessageKey messageKeyObj = new TokenObjMessageKey();
	messageKeyObj.setUserName(aToken.getString("targetUserName"));
	messageKeyObj.setMessageKeyId(aToken.getString("imEncKeyId"));
	messageKeyObj.setMessageKeyEncForReceiver(aToken.getString("imEncKey"));
	messageKeyObj.setMessageKeyEncSign(aToken.getString("imEncKeySign"));
	messageKeyObj.setMessageKeyIv(aToken.getString("imEncKeyIV"));
	// A missing or malformed date becomes 0 and so Date(0), the epoch.
	messageKeyObj.setMessageKeyCreateDate(
		new Date(getLongFromTokenString(aToken.getString("imEncKeyDate"))));
	return messageKeyObj;
    }

    /**
     * Reads IMLists rows by position: 0 content, 1 sender, 2 id, 3 timestamp, 4 key id, 5 content
     * type, 6 destroy time, 7 file name, 8 thumbnail. Rows that fail are skipped, so the result
     * may be shorter than the input.
     */
    public static List<TokenObjMessage> parseMessageListFromToken(Token aToken) {
	List<TokenObjMessage> messageList = new ArrayList<TokenObjMessage>();

	List<List<?>> messageObjList = aToken.getList("IMLists");
	if (messageObjList == null || messageObjList.isEmpty()) {
	    return messageList;
	}

	for (int i = 0; i < messageObjList.size(); i++) {
	    try {
		List<?> objArr = messageObjList.get(i);
		TokenObjMessage message = new TokenObjMessage();

		message.setMessageContent(String.valueOf(objArr.get(0)));
		message.setSourceUserName(String.valueOf(objArr.get(1)));// 1 - senderName
		message.setMessageId(String.valueOf(objArr.get(2)));// 2 - messageId
		message.setDateCreated(
			getLongFromTokenString(String.valueOf(objArr.get(3))));// 3 -
		// messageTimeStamp

		message.setMessageKeyId(String.valueOf(objArr.get(4)));// imEncKeyId
		// Casting an Object to int casts to Integer and unboxes, so a cell decoded as Long, Double
		// or text throws ClassCastException and the row is dropped.
		message.setMessageContentType(MessageContentType.getEnumFromValue((int) objArr.get(5)));// 5 -
		// imContentType
		message.setMessageDestroyTime((int) objArr.get(6));// 6 - destroyTime

		// Only image rows must have index 8. Other file rows stop at 7, and text rows may stop at
		// 6 because no file fields are read for them.
		if (message.getMessageContentType() == MessageContentType.IMAGE_FILE) {
		    message.setFileName(String.valueOf(objArr.get(7)));// 7 - imFileName
		    message.setFileThumbnail(String.valueOf(objArr.get(8)));// 8 - imFileThumbnail
		} else if (message.getMessageContentType() == MessageContentType.OTHER_FILE
			|| message.getMessageContentType() == MessageContentType.AUDIO_FILE
			|| message.getMessageContentType() == MessageContentType.VIDEO_FILE) {
		    message.setFileName(String.valueOf(objArr.get(7)));// 7 - imFileName
		}
		
		messageList.add(message);
	    } catch (Exception e) {
		LOGGER.debug(e);
	    }
	}

	return messageList;
    }

    /**
     * Maps each sender (row index 0) to a count (row index 1). A sender that repeats keeps the
     * last count, and a count cell that is not an Integer drops that row.
     */
    public static Map<String, Integer> parseMessageInfoListFromToken(Token aToken) {
	HashMap<String, Integer> messageInfoList = new HashMap<String, Integer>();

	List<List<?>> messageInfoObjList = aToken.getList("IMInfoList");
	if (messageInfoObjList == null || messageInfoObjList.isEmpty()) {
	    return messageInfoList;
	}

	for (int i = 0; i < messageInfoObjList.size(); i++) {
	    try {
		List<?> objArr = messageInfoObjList.get(i);
		String sourceUserName = String.valueOf(objArr.get(0));
		int secureImCount = (int) objArr.get(1);
		messageInfoList.put(sourceUserName, secureImCount);

	    } catch (Exception e) {
		LOGGER.debug(e);
	    }
	}

	return messageInfoList;
    }

    /**
     * Each statusOfIMs row is [messageId, delivery time, read time] in text form. All rows share
     * the token-level target user name.
     */
    public static List<TokenObjMessageStatus> parseMessageStatusListFromToken(Token aToken) {
	List<TokenObjMessageStatus> messageStatusList = new ArrayList<TokenObjMessageStatus>();

	List<List<?>> messageStatusObjList = aToken.getList("statusOfIMs");
	if (messageStatusObjList == null || messageStatusObjList.isEmpty()) {
	    return messageStatusList;
	}

	for (int i = 0; i < messageStatusObjList.size(); i++) {
	    try {
		List<?> objArr = messageStatusObjList.get(i);
		TokenObjMessageStatus messageStatus = new TokenObjMessageStatus();
		messageStatus.setTargetUserName(aToken.getString("targetUserName"));
		messageStatus.setMessageId(String.valueOf(objArr.get(0))); // 0 - messageId
		// Unparseable or null times come back as 0 from parseDateTime, because
		// String.valueOf(null) gives "null", which fails to parse.
		messageStatus.setDateDelivered(parseDateTime((String.valueOf(objArr.get(1))))); // 1 - delivery time
		messageStatus.setDateRead(parseDateTime((String.valueOf(objArr.get(2))))); // 2 - read time

		// Read outranks delivered, which outranks sent. For example, a row with an unparseable
		// read time (0) and a valid delivery time gets DELIVERED.
		if (messageStatus.getDateRead() != 0L) {
		    messageStatus.setMessageStatus(MessageStatus.READ);
		} else if (messageStatus.getDateDelivered() != 0L) {
		    messageStatus.setMessageStatus(MessageStatus.DELIVERED);
		} else {
		    messageStatus.setMessageStatus(MessageStatus.SENT);
		}

		messageStatusList.add(messageStatus);

	    } catch (Exception e) {
		LOGGER.debug(e);
	    }
	}

	return messageStatusList;
    }

    /**
     * Parses text such as "yyyy-MM-dd HH:mm:ss.SSS" in the JVM default time zone into epoch
     * milliseconds, or 0 when parsing fails. Text without the millisecond part does not match and
     * also gives 0.
     */
    private static long parseDateTime(String dateText) {
	try {
	    // SimpleDateFormat is not thread-safe, so a new one per call avoids sharing it between
	    // threads.
	    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	    Date date = df.parse(dateText);
	    return date.getTime();

	} catch (ParseException e) {
	    LOGGER.debug(e);
	}
	return 0L;
    }

    /**
     * Prefers the JSON object in imGroup. When that field yields no map, the same group data is
     * read from flat token fields instead. The caller's group type is stored in both branches.
     */
    public static TokenObjMessageGroup parseImGroupFromToken(GroupType groupType, Token aToken) {
	TokenObjMessageGroup imGroup = new TokenObjMessageGroup();
	// Whole JSON numbers are read as Long, so String.valueOf gives "12" and not "12.0".
	HashMap<String, Object> map = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
		.fromJson(aToken.getString("imGroup"), HashMap.class);

	// Gson returns null for a null JSON string, which sends such tokens to the flat-field branch
	// below.
	if (map != null) {
	    // A fractional value is read as Double, so for example "12.5" fails Long.valueOf and the
	    // id becomes 0. Absent keys give the text "null" and so 0 as well.
	    imGroup.setGroupId(getLongFromTokenString(String.valueOf(map.get("groupId"))));
	    imGroup.setGroupKeyId(getLongFromTokenString(String.valueOf(map.get("groupKeyId"))));
	    imGroup.setGroupSubject(String.valueOf(map.get("groupSubject")));
	    imGroup.setCreationDate(new Date(getLongFromTokenString(String.valueOf(map.get("creationDate")))));
	    imGroup.setGroupCreator(String.valueOf(map.get("groupCreator")));
	    imGroup.setGroupType(groupType);
	    imGroup.setUsers(new ArrayList<TokenObjContact>());

	    // Users arrive as plain login names, so each contact carries only its login name.
	    List<?> groupUsers = (List<?>) map.get("users");
	    for (int j = 0; j < groupUsers.size(); j++) {
		TokenObjContact objUser = new TokenObjContact();
		objUser.setLoginName(String.valueOf(groupUsers.get(j)));
		imGroup.getUsers().add(objUser);
	    }

	    imGroup.setGroupIcon(String.valueOf(map.get("groupIcon")));
	} else {
	    // Flat tokens carry no member names, so the users list stays empty; only this branch sets
	    // an empty admin list.
	    imGroup.setGroupId(getLongFromTokenString(aToken.getString("groupId")));
	    imGroup.setGroupKeyId(getLongFromTokenString(aToken.getString("groupKeyId")));
	    imGroup.setGroupSubject(aToken.getString("groupSubject"));
	    imGroup.setCreationDate(new Date(
		    getLongFromTokenString(aToken.getString("creationDate"))));
	    imGroup.setGroupCreator(aToken.getString("groupCreator"));
	    imGroup.setGroupType(groupType);
	    imGroup.setUsers(new ArrayList<TokenObjContact>());
	    imGroup.setGroupIcon(aToken.getString("groupIcon"));
	    imGroup.setAdminList(new ArrayList<TokenObjContact>());
	}
	return imGroup;
    }

    /**
     * Decodes the groupList JSON array into groups. On IOException an empty list is returned and
     * logged at error level.
     */
    public static List<TokenObjMessageGroup> parseImGroupListFromToken(GroupType groupType, Token aToken) {
	List<TokenObjMessageGroup> imGroupList = new ArrayList<TokenObjMessageGroup>();

	// A local mapper is created here and used instead of the shared class-level one.
	ObjectMapper mapper = new ObjectMapper();

	try {
	    // Arrays.asList gives a fixed-size list, so callers can change elements but cannot add or
	    // remove any, unlike the empty ArrayList returned on failure.
	    imGroupList = Arrays
		    .asList(mapper.readValue(aToken.getString("groupList"), TokenObjMessageGroup[].class));

	} catch (IOException e) {
	    LOGGER.error(e);
	}

	return imGroupList;
    }

    /**
     * Decodes the userList JSON array with Gson and stamps each participant with the caller's
     * group type. A null or empty string, or malformed JSON, gives an empty list.
     */
    public static List<TokenObjMessageGroupParticipant> parseMessageGroupParticipantListFromToken(GroupType groupType,
	    Token aToken) {
	List<TokenObjMessageGroupParticipant> messageGroupParticipantList = new ArrayList<TokenObjMessageGroupParticipant>();
	String messageGroupParticipantObjList = aToken.getString("userList");

	if (messageGroupParticipantObjList == null || messageGroupParticipantObjList.isEmpty()) {
	    return messageGroupParticipantList;
	}

	try {
	    TokenObjMessageGroupParticipant[] participantList = new Gson().fromJson(messageGroupParticipantObjList,
		    TokenObjMessageGroupParticipant[].class);
	    if (participantList != null && participantList.length > 0) {
		for (TokenObjMessageGroupParticipant messageGroupParticipant : participantList) {
		    messageGroupParticipant.setGroupType(groupType);
		    messageGroupParticipantList.add(messageGroupParticipant);
		}
	    }
	} catch (JsonParseException e) {
	    LOGGER.debug(e);
	}
	return messageGroupParticipantList;
    }

    /**
     * Reads a group key sent by sourceUserName from flat token fields, tagged with the caller's
     * group type; bad ids become 0.
     */
    public static TokenObjGroupMessageKey parseGroupMessageKeyFromToken(GroupType groupType, Token aToken) {
	TokenObjGroupMessageKey imGroupKey = new TokenObjGroupMessageKey();

	imGroupKey.setGroupId(getLongFromTokenString(aToken.getString("groupId")));
	imGroupKey.setGroupKeyId(getLongFromTokenString(aToken.getString("groupKeyId")));
	imGroupKey.setGroupType(groupType);
	imGroupKey.setSourceUserName(aToken.getString("sourceUserName"));
	imGroupKey.setGroupMessageKeyEnc(aToken.getString("imEncKey"));
	imGroupKey.setGroupMessageKeyEncSign(aToken.getString("imEncKeySign"));
	imGroupKey.setGroupMessageKeyIv(aToken.getString("imEncKeyIV"));

	return imGroupKey;
    }

    /**
     * Group counterpart of parseMessageFromToken. Ids and parent id are numeric here and become 0
     * when missing, and the status always starts as HOLD.
     */
    public static TokenObjGroupMessage parseGroupMessageFromToken(GroupType groupType, Token aToken) {
	TokenObjGroupMessage groupMessageObj = new TokenObjGroupMessage();

	groupMessageObj.setContactLoginName(aToken.getString("sourceUserName"));
	groupMessageObj.setGroupType(groupType);
	groupMessageObj.setMessageIdLocal(aToken.getString("localIMID"));
	groupMessageObj.setMessageId(getLongFromTokenString(aToken.getString("imMsgId")));
	groupMessageObj.setMessageIdParent(getLongFromTokenString(aToken.getString("parentImId")));
	groupMessageObj.setGroupId(getLongFromTokenString(aToken.getString("groupId")));
	groupMessageObj.setGroupKeyId(getLongFromTokenString(aToken.getString("groupKeyId")));
	groupMessageObj.setIvSpec(aToken.getString("ivSpec"));
	groupMessageObj.setDateInserted(
		getLongFromTokenString(aToken.getString("imMsgInsertTime")));
	groupMessageObj.setDateCreated(
		getLongFromTokenString(aToken.getString("TIME_STAMP")));
	groupMessageObj.setMessageStatus(MessageStatus.HOLD);

	// Response tokens stop after the common fields, as for one-to-one messages.
	if (aToken.getType().equals("response")) {
	    return groupMessageObj;
	}

	groupMessageObj.setMessageContentType(MessageContentType
		.getEnumFromValue(getIntegerFromToken(aToken, "imContentType")));
	groupMessageObj.setMessageDestroyTime(getIntegerFromToken(aToken, "destroytime"));

	// Every type other than text and location, including unknown codes, takes the file branch, so
	// its content stays unset.
	if (groupMessageObj.getMessageContentType() == MessageContentType.TEXT
		|| groupMessageObj.getMessageContentType() == MessageContentType.LOCATION) {
	    groupMessageObj.setMessageContent(aToken.getString("imMsg"));
	} else {
	    groupMessageObj.setFileName(aToken.getString("imFileName"));
	    groupMessageObj.setFileThumbnail(aToken.getString("imFileThumbnail"));
	    groupMessageObj.setFilePartCount(getIntegerFromToken(aToken, "imFilePartCount"));
	}

	return groupMessageObj;
    }

    /**
     * IMLists rows use the one-to-one layout plus 9 group key id and 10 group id; index 4 is not
     * read here. Every parsed message is marked HOLD and GROUP_CHAT whatever the row holds.
     */
    public static List<TokenObjGroupMessage> parseGroupMessageListFromToken(Token aToken) {
	List<TokenObjGroupMessage> groupMessageList = new ArrayList<TokenObjGroupMessage>();

	List<List<?>> groupMessageObjList = aToken.getList("IMLists");
	if (groupMessageObjList == null || groupMessageObjList.isEmpty()) {
	    return groupMessageList;
	}

	for (int i = 0; i < groupMessageObjList.size(); i++) {
	    try {
		List<?> objArr = groupMessageObjList.get(i);
		TokenObjGroupMessage groupMessage = new TokenObjGroupMessage();

		groupMessage.setMessageContent(String.valueOf(objArr.get(0)));
		groupMessage.setContactLoginName(String.valueOf(objArr.get(1)));// 1 - senderName
		groupMessage.setMessageId(
			getLongFromTokenString(String.valueOf(objArr.get(2))));// 2 - messageId
		groupMessage.setDateCreated(
			getLongFromTokenString(String.valueOf(objArr.get(3))));// 3 -
		// messageTimeStamp

		groupMessage.setMessageContentType(MessageContentType.getEnumFromValue((int) objArr.get(5)));// 5 -
		// imContentType
		groupMessage.setMessageDestroyTime((int) objArr.get(6));// 6 - destroyTime

		if (groupMessage.getMessageContentType() == MessageContentType.IMAGE_FILE) {
		    groupMessage.setFileName(String.valueOf(objArr.get(7)));// 7 - imFileName
		    groupMessage.setFileThumbnail(String.valueOf(objArr.get(8)));// 8 - imFileThumbnail
		} else if (groupMessage.getMessageContentType() == MessageContentType.OTHER_FILE
			|| groupMessage.getMessageContentType() == MessageContentType.AUDIO_FILE
			|| groupMessage.getMessageContentType() == MessageContentType.VIDEO_FILE) {
		    groupMessage.setFileName(String.valueOf(objArr.get(7)));// 7 - imFileName
		}

		// Indexes 9 and 10 are read for every row, so each row needs eleven cells even for text
		// messages, or it is dropped.
		groupMessage.setGroupKeyId(getLongFromTokenString(String.valueOf(objArr.get(9))));
		groupMessage.setGroupId(getLongFromTokenString(String.valueOf(objArr.get(10))));

		groupMessage.setMessageStatus(MessageStatus.HOLD);
		groupMessage.setGroupType(GroupType.GROUP_CHAT);

		groupMessageList.add(groupMessage);
	    } catch (Exception e) {
		LOGGER.debug(e);
	    }
	}

	return groupMessageList;
    }

    /**
     * Maps a group id in text form (row index 0) to its message count (row index 1). Repeated ids
     * keep the last count.
     */
    public static Map<String, Integer> parseGroupMessageInfoListFromToken(Token aToken) {
	HashMap<String, Integer> groupMessageInfoList = new HashMap<String, Integer>();

	List<List<?>> groupMessageInfoObjList = aToken.getList("IMInfoList");
	if (groupMessageInfoObjList == null || groupMessageInfoObjList.isEmpty()) {
	    return groupMessageInfoList;
	}

	for (int i = 0; i < groupMessageInfoObjList.size(); i++) {
	    try {
		List<?> objArr = groupMessageInfoObjList.get(i);
		String groupId = String.valueOf(objArr.get(0));
		int messageCount = (int) objArr.get(1);
		groupMessageInfoList.put(groupId, messageCount);
	    } catch (Exception e) {
		LOGGER.debug(e);
	    }
	}

	return groupMessageInfoList;
    }

    /**
     * Same as parseMessageStatusFromToken for group plugin types, except that no group id is read.
     */
    public static TokenObjMessageStatus parseGroupMessageStatusFromToken(Token aToken,
	    TokenTypes.PluginSecuregGroupMessage pluginSecuregGroupMessage) {
	TokenObjMessageStatus messageStatusObj = new TokenObjMessageStatus();

	messageStatusObj.setTargetUserName(aToken.getString("targetUserName"));
	messageStatusObj.setMessageId(aToken.getString("imMsgId"));

	if (pluginSecuregGroupMessage == TokenTypes.PluginSecuregGroupMessage.DELIVERED_OK) {
	    messageStatusObj.setMessageStatus(MessageStatus.DELIVERED);
	    messageStatusObj
		    .setDateDelivered(getLongFromTokenString(aToken.getString("TIME_STAMP")));
	} else if (pluginSecuregGroupMessage == TokenTypes.PluginSecuregGroupMessage.READ_OK) {
	    messageStatusObj.setMessageStatus(MessageStatus.READ);
	    messageStatusObj
		    .setDateRead(getLongFromTokenString(aToken.getString("TIME_STAMP")));
	}

	return messageStatusObj;
    }

    /**
     * Builds a contact from only the target login name and full name.
     */
    public static TokenObjContact parseGroupParticipantFromToken(Token aToken) {
	TokenObjContact participant = new TokenObjContact();
	participant.setLoginName(aToken.getString("targetUserName"));
	participant.setFullName(aToken.getString("fullName"));
	return participant;
    }

    /**
     * Decodes the userList JSON array; IOException gives an empty list, and success gives a
     * fixed-size list.
     */
    public static List<TokenObjUser> parseUserListFromToken(Token token) {
	String serializedUserList = token.getString("userList");
	List<TokenObjUser> userList = new ArrayList<>();
	try {
	    userList = Arrays.asList(mapper.readValue(serializedUserList, TokenObjUser[].class));
	} catch (IOException e) {
	    LOGGER.debug(e);
	}
	return userList;
    }

    /**
     * Same pattern as the user list, for the groupList field decoded into user groups.
     */
    public static List<TokenObjUserGroup> parseUserGroupListFromToken(Token token) {
	String serializedUserGroupList = token.getString("groupList");
	List<TokenObjUserGroup> groupList = new ArrayList<>();
	try {
	    groupList = Arrays.asList(mapper.readValue(serializedUserGroupList, TokenObjUserGroup[].class));
	} catch (IOException e) {
	    LOGGER.debug(e);
	}
	return groupList;
    }

    /**
     * Same pattern again, for the userGroupParticipantList field.
     */
    public static List<TokenObjUser> parseUserGroupParticipantListFromToken(Token token) {
	String serializedUserGroupParticipantList = token.getString("userGroupParticipantList");
	List<TokenObjUser> participantList = new ArrayList<>();
	try {
	    participantList = Arrays
		    .asList(mapper.readValue(serializedUserGroupParticipantList, TokenObjUser[].class));
	} catch (IOException e) {
	    LOGGER.debug(e);
	}
	return participantList;
    }

    /**
     * Returns null instead of an empty result when decoding fails, so callers must check for null.
     */
    public static SearchResult<List<TokenObjMessage>> parseLastUserMessagesFromToken(Token token) {
	try {
	    // The anonymous TypeReference subclass keeps the full generic type, so list elements
	    // decode as TokenObjMessage and not as plain maps.
	    return mapper.readValue(token.getString("messageList"),
		    new TypeReference<SearchResult<List<TokenObjMessage>>>() {
		    });
	} catch (IOException e) {
	    LOGGER.debug(e);
	    return null;
	}
    }

    /**
     * Group version of the last-messages search result, read from lastGroupMessageList; it is null
     * on IOException.
     */
    public static SearchResult<List<TokenObjGroupMessage>> parseLastGroupMessagesFromToken(Token token) {
	try {
	    return mapper.readValue(token.getString("lastGroupMessageList"),
		    new TypeReference<SearchResult<List<TokenObjGroupMessage>>>() {
		    });
	} catch (IOException e) {
	    LOGGER.debug(e);
	    return null;
	}
    }

    /**
     * Unlike the other list parsers, failure here returns null rather than an empty list.
     */
    public static List<TokenObjUser> parseSubAdminListFromToken(Token token) {
	try {
	    return Arrays.asList(mapper.readValue(token.getString("subAdminList"),
		    TokenObjUser[].class));
	} catch (IOException e) {
	    LOGGER.debug(e);
	    return null;
	}
    }

    /**
     * This overload decodes a JSON key object from userGroupAesKey, while the two-argument
     * overload reads flat fields; it returns null on IOException.
     */
    public static TokenObjGroupMessageKey parseGroupMessageKeyFromToken(Token token) {
	try {
	    return mapper.readValue(token.getString("userGroupAesKey"), TokenObjGroupMessageKey.class);
	} catch (IOException e) {
	    LOGGER.error(e);
	    return null;
	}
    }

    /**
     * This catches every Exception, not only IOException, so any decoding error, including runtime
     * ones, yields null.
     */
    public static TokenObjUserGroup parseUserGroupFromToken(Token token) {
	try {
	    return mapper.readValue(token.getString("userGroup"), TokenObjUserGroup.class);
	} catch (Exception e) {
	    LOGGER.error(e);
	    return null;
	}
    }

    /**
     * Decodes the group update notification JSON; it is null on IOException.
     */
    public static GroupUpdateNotification parseGroupUpdateNotificationFromToken(Token token) {
	try {
	    return mapper.readValue(token.getString("userGroupUpdateNotification"),
		    GroupUpdateNotification.class);
	} catch (IOException e) {
	    LOGGER.error(e);
	    return null;
	}
    }

    /**
     * Decodes the user list update notification JSON; it is null on IOException.
     */
    public static UserListUpdateNotification parseUserListUpdateNotificationFromToken(Token token) {
	try {
	    return mapper.readValue(token.getString("userListUpdateNotification"),
		    UserListUpdateNotification.class);
	} catch (IOException e) {
	    LOGGER.error(e);
	    return null;
	}
    }

}
