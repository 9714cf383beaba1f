/*
 * Holds the string keys that server code uses to read and write fields of JSON messages, grouped
 * by the area that uses them. The class has no behaviour and no instance state, so it can be used
 * only through its public static fields, and each key is spelled in one place. Several constants
 * in different groups hold the same string, so they address one and the same field of a message.
 * The values mix camelCase, snake_case, all-lowercase and capitalised forms. JSON keys are matched
 * case-sensitively, so each value must match its peer exactly.
 */
package com.norlelio.mgp.common.signaling.title;

/**
 * Key names for the JSON objects exchanged with clients.
 *
 */
public class TokenTitle {

    /**
     * The only constructor is private, so code outside this class cannot create an instance. Code
     * outside it cannot subclass it either, because a subclass constructor would have to call this
     * one.
     */
    private TokenTitle() {
    }

    // Common
    public static final String REQ_TYPE = "reqType";
    /**
     * CODE and PORTAL_CODE both hold "code", so the two names address the same field and cannot
     * carry different values in one object.
     */
    public static final String CODE = "code";
    public static final String UTID = "utid";
    public static final String TYPE = "type";

    // Response Constants
    public static final String RESPONSE_OK = "ok";
    // Name Space
    public static final String NS = "ns";
    public static final String MSG = "msg";
    /**
     * The value is upper case with an underscore, unlike the camelCase keys around it. A peer
     * writing "timeStamp" would not match it.
     */
    public static final String TIME_STAMP = "TIME_STAMP";

    // User Controller
    public static final String ID = "ID";
    public static final String LOGIN_NAME = "loginName";
    public static final String NAME = "NAME";
    /**
     * USER_NAME and PORTAL_USER_NAME share the value "username", so user and portal messages read
     * the same field for it.
     */
    public static final String USER_NAME = "username";
    public static final String FULL_NAME = "fullName";
    public static final String FIRSTNAME = "firstName";
    public static final String LASTNAME = "lastName";
    public static final String PHONENUMBER = "phoneNumber";
    public static final String EMAIL = "email";
    public static final String IMAGE_SERVER_URL = "imageServerUrl";
    public static final String LANGUAGE = "language";
    public static final String SOURCE_USER_NAME = "sourceUserName";
    public static final String TARGET_USER_NAME = "targetUserName";
    public static final String JOB_LIST = "jobList";
    public static final String JOB_ID = "jobId";
    public static final String JOB_DONE = "jobDone";

    public static final String ACTIVATE = "activate";
    public static final String DEACTIVATE = "deactivate";
    public static final String AUTHORITY_TYPE = "authorityType";
    public static final String COUNT = "count";
    public static final String TOTAL_COUNT = "totalCount";
    public static final String SEARCH_QUERY = "searchQuery";
    public static final String ADDRESSBOOK = "addressbook";
    public static final String ADDRESSBOOK_JSON = "addressbookjson";
    public static final String CLIENT_APP_TYPE = "clientAppType";
    public static final String CLIENT_APP_VERSION = "clientAppVersion";
    /**
     * The wire key is "loginType", without the "client" prefix carried by the two keys above it. A
     * search for "clientLoginType" finds nothing.
     */
    public static final String CLIENT_LOGIN_TYPE = "loginType";
    public static final String PRESENCE = "presence";

    public static final String CERTIFICATE = "certificate";
    public static final String SESSION_KEY = "sessionKey";
    public static final String DEVICE_AES_KEY = "deviceStorageAESKey";
    public static final String PASSWORD = "password";
    public static final String DEVICE_ID = "deviceId";

    /**
     * Several values here do not follow their constant names. TO_BE_VERIFIED_TEXT is sent as
     * "tbvText", and PREPARED_BY_USER_NAME is sent as "preparedByUserLoginName".
     */
    public static final String TO_BE_VERIFIED_TEXT = "tbvText";
    public static final String PREPARED_BY_USER_NAME = "preparedByUserLoginName";
    public static final String PREPARED_DATE = "preparedDate";
    public static final String VALIDITY_DATE = "validityDate";
    public static final String USER_ROLES = "userRoles";
    public static final String IMAGE_UPLOAD_SERVER_URL = "imageUploadServerUrl";

    public static final String PUBLICKEY = "publicKey";
    public static final String CARD_UID = "cardUID";
    public static final String CARD_TYPE = "cardType";
    public static final String CARD_STATUS = "cardStatus";
    public static final String USER_STATUS = "userStatus";
    public static final String STATUS = "status";
    public static final String IS_EXIST = "isExist";

    public static final String USER_NAMES = "userNames";
    public static final String USER_NAME_1 = "userName1";
    public static final String USER_NAME_2 = "userName2";
    public static final String SESSION_KEY_1 = "sessionKey1";
    public static final String SESSION_KEY_2 = "sessionKey2";
    /**
     * The value ends in "Hash" although the name ends in "SIGN". The next three values also start
     * with capitals and differ from their names: "AllowedPersonList", "AllowedCallList" and
     * "KeyList".
     */
    public static final String SESSION_KEY_SIGN = "sessionKeyHash";
    public static final String ALLOWED_PERSON_LIST = "AllowedPersonList";
    public static final String FOLLOWED_USER_CALL_LIST = "AllowedCallList";
    public static final String FOLLOWED_CALL_KEYS_LIST = "KeyList";

    // IM
    public static final String IM_ID = "imMsgId";
    public static final String IM_MSG_INSERT_TIME = "imMsgInsertTime";
    public static final String IM_MSG = "imMsg";
    public static final String IM_CONTENT_TYPE = "imContentType";
    public static final String IM_TYPE = "imType";
    /**
     * This value is the only one in the IM group written all lowercase and without the "im"
     * prefix: "destroytime".
     */
    public static final String IM_DESTROY_TIME = "destroytime";
    public static final String IM_FILE_NAME = "imFileName";
    public static final String IM_FILE_DATA = "imFileData";
    public static final String IM_FILE_THUMBNAIL = "imFileThumbnail";
    public static final String IM_FILE_PART_COUNT = "imFilePartCount";
    public static final String IM_FILE_PART_INDEX = "imFilePartIndex";
    public static final String IM_ID_LOCAL = "localIMID";
    public static final String IM_LOCAL_ENC_KEY_ID = "imLocalEncKeyId";
    /**
     * These three values start with capitals ("IMLists", "IMFileInfoLists", "IMInfoList"). The
     * next value, "statusOfIMs", does not follow its constant name.
     */
    public static final String IM_LISTS = "IMLists";
    public static final String IM_FILE_INFO_LIST = "IMFileInfoLists";
    public static final String IM_INFO_LIST = "IMInfoList";
    public static final String IM_STATUS_LIST = "statusOfIMs";
    public static final String IM_KEY_ID = "imEncKeyId";
    /**
     * IM_ENC_KEY, IM_ENC_KEY_SIGN, IM_ENC_KEY_IV and IM_LOCAL_ENC_KEY_ID hold the same strings as
     * DESKTOP_IM_ENCRYPTED_KEY, DESKTOP_IM_KEY_SIGN, DESKTOP_IV_KEY and DESKTOP_LOCAL_ID. Either
     * name reads or writes the same field.
     */
    public static final String IM_ENC_KEY = "imEncKey";
    public static final String IM_ENC_KEY_SIGN = "imEncKeySign";
    public static final String IM_ENC_KEY_DATE = "imEncKeyDate";
    public static final String IM_ENC_KEY_IV = "imEncKeyIV";
    public static final String IM_PARENT_ID = "parentImId";
    public static final String IM_IV_SPEC = "ivSpec";
    public static final String IM_FILE_UPLOAD_KEY = "fileUploadKey";

    //Signaling
    public static final String CALL_START_REQUEST_TYPE = "callStartRequestType";
    public static final String CALL_STUN_LIST = "stunList";
    public static final String CALL_TURN_LIST = "turnList";
    public static final String CALL_ID = "callId";
    public static final String CALL_CANDIDATE_LABEL = "callCandidateLabel";
    public static final String CALL_CANDIDATE_ID = "callCandidateId";
    /**
     * The value is "callCandidateCandidate", not a string containing "sdp". The next key,
     * "call_sdp", is the only snake_case value in the call group.
     */
    public static final String CALL_CANDIDATE_SDP = "callCandidateCandidate";
    public static final String CALL_SDP = "call_sdp";
    public static final String CALL_SRTP_KEY = "srtpKey";
    public static final String SRTP_KEY_ENC = "encryptedSRTPKey";
    public static final String SRTP_KEY_ENC_SIGN = "signOfEncryptedSRTPKey";
    public static final String CALL_KEY_ALGORITHM_LIST = "keyAlgorithmList";
    public static final String CALL_TYPE = "callType";
    public static final String CALL_AUDIO = "callAudio";
    public static final String CALL_MUTE_AUDIO = "callMuteAudio";
    public static final String CALL_UNMUTE_AUDIO = "callUnMuteAudio";
    public static final String CALL_AUDIO_VIDEO = "callAudioVideo";
    // Signaling End

    // Portal Controller
    public static final String PORTAL_USER_NAME = "username";
    public static final String PORTAL_USER_SURNAME = "usersurname";
    public static final String PORTAL_USER_TCKNO = "usertckno";
    public static final String PORTAL_USER_EMAIL = "useremail";
    public static final String PORTAL_CODE = "code";
    public static final String PORTAL_KEY = "portalKey";
    /**
     * The value "gsmno" drops the "user" prefix that the other portal user keys carry.
     */
    public static final String PORTAL_USER_GSMNO = "gsmno";
    public static final String PORTAL_CODE_EXPIRE_DATE = "codeExpireDate";

    // DESKTOP
    public static final String DESKTOP_GROUP_ID = "groupId";
    public static final String DESKTOP_GROUP_ADMIN_ID = "groupAdminId";
    public static final String DESKTOP_MANAGER_ID = "managerId";
    public static final String DESKTOP_IS_ADMIN = "isAdmin";
    /**
     * DESKTOP_GROUP_PARENT_ID and DESKTOP_PARENT_GROUP_ID both hold "parentGroupId".
     * IM_GROUP_PARENT_ID holds "groupParentId", which is a different key.
     */
    public static final String DESKTOP_GROUP_PARENT_ID = "parentGroupId";
    public static final String DESKTOP_GROUP_NAME = "groupName";
    public static final String DESKTOP_GROUP_DESCRIPTION = "groupDescription";
    /**
     * DESKTOP_USER_ID and UM_USER_ID are both "userId", so they name one field.
     */
    public static final String DESKTOP_USER_ID = "userId";
    public static final String DESKTOP_MESSAGE_SENDER = "sender";
    public static final String DESKTOP_MESSAGE = "message";
    public static final String DESKTOP_MESSAGE_RECEIVER = "receiver";
    public static final String DESKTOP_MESSAGE_TYPE = "messageType";
    public static final String DESKTOP_USER_LIST = "userList";
    public static final String DESKTOP_USER_DETAILS = "userDetails";
    public static final String DESKTOP_GROUP_LIST = "groupList";
    public static final String DESKTOP_GROUP_DETAILS = "groupDetails";
    public static final String DESKTOP_NAME_LIKE_LIST = "nameLikeList";
    public static final String DESKTOP_GROUP_LIKE_LIST = "groupLikeList";
    public static final String DESKTOP_GROUP_LIKE = "groupLike";
    public static final String DESKTOP_GROUP_WITH_USERS = "groupWithUsers";
    public static final String DESKTOP_NAME_LIKE = "nameLike";
    public static final String DESKTOP_USER_PRESENCE_STATS = "userPresenceStats";
    public static final String DESKTOP_USER_STATS_BY_YEAR = "userStatsByYear";
    public static final String DESKTOP_USER_STATS_BY_MONTH = "userStatsByMonth";
    public static final String DESKTOP_USER_STATS_BY_DAY = "userStatsByDay";
    // User Management
    public static final String DESKTOP_USER_LIST_PAGE_INDEX = "userlistpageindex";
    public static final String DESKTOP_USER_DETAIL = "adminuserdetail";
    public static final String DESKTOP_SET_USER_AS_MANAGER = "setuserasmanager";
    public static final String DESKTOP_UPDATED_USER = "updateduser";
    // Group Management
    public static final String DESKTOP_GET_ALL_USER_GROUPS = "getgrouplist";
    public static final String DESKTOP_ALL_USER_GROUP_LIST = "usergrouplist";
    public static final String DESKTOP_GET_GROUP_DETAIL = "getgroupdetail";
    /**
     * "groupdetail" differs from DESKTOP_GROUP_DETAILS ("groupDetails") only in case and the final
     * letter. Because keys match case-sensitively, the two are separate fields.
     */
    public static final String DESKTOP_GROUP_DETAIL = "groupdetail";
    public static final String DESKTOP_GET_GROUPS_WITH_USER = "getgroupswithuser";
    public static final String DESKTOP_GET_ALL_ADMIN_USERS = "getadminuserlist";
    public static final String DESKTOP_ALL_ADMIN_USER_LIST = "adminuserlist";
    public static final String DESKTOP_UPSERT_USER_GROUP = "upsertusergroup";
    /**
     * This value is camelCase ("upsertedGroup"), unlike the lowercase management keys around it.
     */
    public static final String DESKTOP_UPSERTED_GROUP = "upsertedGroup";
    public static final String DESKTOP_SET_GROUP_MANAGER = "setgroupmanager";
    /**
     * Its lowercase value "getuserlistpagination" differs from UM_GET_USER_LIST_PAGINATION
     * ("getUserListPagination") only in case, so the two are distinct keys.
     */
    public static final String DESKTOP_GET_USER_LIST_PAGINATION = "getuserlistpagination";
    public static final String DESKTOP_USER_LIST_PAGINATION = "userpaginationlist";

    public static final String DESKTOP_GET_USER_DETAIL = "getadminuserdetail";

    /**
     * "groupIcon" is also held by UM_GROUP_ICON and IM_GROUP_ICON.
     */
    public static final String DESKTOP_GROUP_ICON = "groupIcon";

    public static final String DESKTOP_IM_ENCRYPTED_KEY = "imEncKey";
    public static final String DESKTOP_LOCAL_ID = "imLocalEncKeyId";
    public static final String DESKTOP_IV_KEY = "imEncKeyIV";
    public static final String DESKTOP_IM_KEY_SIGN = "imEncKeySign";
    /**
     * The next value begins with the plural "users" ("usersPkList"), while this one begins with
     * "user".
     */
    public static final String DESKTOP_USER_ID_LIST = "userIdList";
    public static final String DESKTOP_USER_PK_LIST = "usersPkList";
    public static final String DESKTOP_PARENT_GROUP_ID = "parentGroupId";
    public static final String DESKTOP_SUBGROUPS_PARENT_GROUP_ID = "subGroupsParentGroupId";

    //welcome page
    public static final String DESKTOP_START_DATE = "startDate";
    public static final String DESKTOP_END_DATE = "endDate";

    //Broadcasted IM Report
    public static final String DESKTOP_BC_IM_LIST_PAGE_INDEX = "bcImslistpageindex";   
    public static final String DESKTOP_BC_IM_LIST_PAGINATION = "bcImsPaginationlist";    
    public static final String DESKTOP_BC_IM_REPORT_LIST = "bcImsReportList";  
    /**
     * DESKTOP_SEARCH_TEXT and UM_SEARCH_TEXT both hold "searchText".
     */
    public static final String DESKTOP_SEARCH_TEXT = "searchText";

    // USER MANAGEMENT
    // GENERAL
    public static final String UM_OPERATION_SUCCESS = "success";
    public static final String UM_GET_USER_LIST_PAGINATION = "getUserListPagination";
    public static final String UM_PAGE_INDEX = "pageIndex";
    public static final String UM_PAGE_SIZE = "pageSize";
    public static final String UM_USER_LIST = "userList";
    public static final String UM_GROUP_LIST = "groupList";
    public static final String UM_SEARCH_TEXT = "searchText";
    public static final String UM_USER_ID = "userId";
    public static final String UM_USER_GROUP = "userGroup";
    public static final String UM_USER_GROUP_ID = "userGroupId";
    public static final String UM_USER_GROUP_NAME = "userGroupName";
    public static final String UM_USER_GROUP_DESCRIPTION = "userGroupDescription";
    public static final String UM_USER_GROUP_FOUNDER_LOGIN_NAME = "userGroupFounderLoginName";
    public static final String UM_USER_GROUP_MANAGER_LOGIN_NAME = "userGroupManagerLoginName";
    public static final String UM_ALL_SUB_ADMIN_LIST = "subAdminList";
    public static final String UM_GROUP_ICON = "groupIcon";
    public static final String UM_MESSAGE_ID = "messageId";
    public static final String UM_MESSAGE_KEY = "messageKey";
    public static final String UM_MESSAGE_KEY_LOCAL_ID = "messageKeyKeyLocalId";
    public static final String UM_GROUP_KEY_LOCAL_ID = "groupKeyLocalId";
    public static final String UM_MESSAGE_KEY_LABEL = "messageKeyLabel";
    public static final String UM_MANAGER_KEY = "managerKey";
    public static final String UM_MESSAGE_KEY_IV = "messageKeyIv";
    public static final String UM_MESSAGE_KEY_SIGN = "messageKeySign";

    public static final String UM_USER_GROUP_PARTICIPANT_LIST = "userGroupParticipantList";
    public static final String UM_USER_GROUP_PARTICIPANT = "userGroupParticipant";
    public static final String UM_USER_LOCATION_ADMINS = "userLocationAdmins";
    public static final String UM_USER_LOCATIONS = "userLocations";
    public static final String UM_USER_LOCATION = "userLocation";
    public static final String UM_USER_LOCATION_KEY_ENC = "locationKeyEnc";
    public static final String UM_USER_LOCATION_KEY_ENC_SIGN = "locationKeyEncSign";

    // STATS
    public static final String UM_USER_HISTORICAL_STATS_YEAR_LIST = "userHistoricalStatByYear";
    public static final String UM_USER_HISTORICAL_STATS_MONTH_LIST = "userHistoricalStatByMonth";
    public static final String UM_USER_HISTORICAL_STATS_DAY_LIST = "userHistoricalStatByDay";
    public static final String UM_USER_HISTORICAL_STATS_START_DATE = "userHistoricalStatsStartDate";
    public static final String UM_USER_HISTORICAL_STATS_END_DATE = "userHistoricalStatsEndDate";
    public static final String UM_USER_HISTORICAL_STATS_YEAR = "userHistoricalStatsYear";
    public static final String UM_USER_HISTORICAL_STATS_MONTH = "userHistoricalStatsMonth";
    public static final String UM_USER_HISTORICAL_STATS_DATE = "userHistoricalStatsDate";
    public static final String UM_USER_ONLINE_USER_COUNT = "userOnlineUserCount";
    public static final String UM_USER_REGISTERED_USER_LIST = "userRegisteredUserList";

    public static final String UM_USER_ACTIVITY_LIST = "userActivityList";
    public static final String UM_USER_ACTIVITY_START_DATE = "userActivitiesStartDate";
    public static final String UM_USER_ACTIVITY_END_DATE = "userActivitiesEndDate";
    /**
     * The values here do not line up with the constant names. UM_USER_REMOTE_ACTIVITIES is
     * "userRemoteRemoveActivities", and UM_USER_REMOTE_REMOVE_ACTIVITIES is
     * "userRemoteWantRemoveActivities".
     */
    public static final String UM_USER_REMOTE_ACTIVITIES = "userRemoteRemoveActivities";
    public static final String UM_USER_REMOTE_ACTIVITIES_RESPONSE = "userRemoteRemoveActivitiesResponse";
    public static final String UM_USER_REMOTE_BLOCK_ACTIVIY_RESPONSE = "userRemoteBlockActivityResponse";
    public static final String UM_GROUP_MEMBERS_TO_BE_ADDED = "groupMembersToBeAdded";
    public static final String UM_GROUP_MEMBERS_TO_BE_DELETED = "groupMembersToBeDeleted";
    public static final String UM_USER_REMOTE_BLOCKED_LOGIN_NAME = "blockedUserLoginName";
    public static final String UM_USER_REMOTE_REMOVE_ACTIVITIES = "userRemoteWantRemoveActivities";
    public static final String UM_USER_REMOTE_UNBLOCK_ACTIVIY_RESPONSE = "userRemoteUnBlockActivityResponse";
    public static final String UM_USER_REMOTE_UNBLOCKED_LOGIN_NAME = "UnblockedUserLoginName";

    public static final String UM_USER_FRIEND_LIST = "userFriendList";
    public static final String UM_USER_BLOCKED_TYPE = "userBlockedType";
    public static final String UM_NUMBER_OF_LAST_MESSAGES = "numberOfLastMessages";
    public static final String UM_MESSAGE_TARGET_USER = "messageTargetUser";
    public static final String UM_NOTIFICATION_TARGET_ADMIN = "notificationTargetAdmin";
    public static final String UM_USER_ADDED_TO_OR_DELETED_FROM_GROUP = "userAddedToOrDeletedFromGroup";
    public static final String UM_LAST_USER_MESSAGE_LIST = "lastUserMessageList";
    public static final String UM_LAST_GROUP_MESSAGE_LIST = "lastGroupMessageList";
    public static final String UM_USER_GROUP_NOTIFICATION_ACTION = "userGroupNotificationAction";
    public static final String UM_MESSAGE_FROM_ADMIN = "messageFromAdmin";

    public static final String UM_MESSAGE_FROM_REMOTE_CONTACT = "messageFromRemoteContact";
    public static final String UM_PERMANENT_BLOCKED_USER = "userPermanentBlockedUserLoginName";
    /**
     * "userLoginName" is a separate key from LOGIN_NAME ("loginName") and from CONTACT_LOGIN_NAME
     * ("contactLoginName").
     */
    public static final String UM_USER_LOGIN_NAME = "userLoginName";
    public static final String UM_ALREADY_PERMANENT_BLOCKED = "alreadyPermanentlyBlocked";
    public static final String UM_IS_USER_PUBLIC_KEY_RESPONSE_FOR_SUB_ADMIN_LIST = "isUserPublicKeyResponseForSubAdminList";
    public static final String UM_USER_GROUP_AES_KEY = "userGroupAesKey";
    public static final String UM_USER_GROUP_FILTER = "userGroupFilter";
    public static final String UM_GROUP_IM_ID = "groupImId";
    public static final String UM_SUPER_ADMIN_PUBLIC_KEY = "superAdminPublicKey";
    public static final String UM_DEFAULT_GROUP = "isDefaultGroup";
    public static final String UM_SUB_ADMIN_LOGIN_NAME = "subAdminLoginName";
    public static final String UM_USER_GROUP_UPDATE_NOTIFICATION = "userGroupUpdateNotification";
    public static final String UM_USER_LIST_UPDATE_NOTIFICATION = "userListUpdateNotification";
    public static final String UM_USER_MESSAGES = "messageList";
    // Location
    public static final String UG_LOCATION_LONGITUDE = "longitude";
    public static final String UG_LOCATION_LATITUDE = "latitude";
    public static final String UG_LOCATION_GROUP_ID = "groupId";

    /**
     * The registration keys use snake_case, unlike most of the class. IDENTIFICATION_NUMBER
     * follows this style without the "register" prefix.
     */
    public static final String REGISTER_TYPE = "register_type";
    public static final String REGISTER_ALTERNATIVE_USER_NAME = "register_alternative_user_name";
    public static final String REGISTER_ALTERNATIVE_USER_PASS = "register_alternative_user_password";
    public static final String REGISTER_USER_NAME = "register_user_name";
    public static final String REGISTER_USER_NAME_ENC = "register_user_name_enc";
    public static final String REGISTER_USER_PASS = "register_user_password";
    public static final String REGISTER_USER_PASS_ENC = "register_user_password_enc";
    public static final String REGISTER_CODE_INSERT = "register_code_insert";
    public static final String REGISTER_CODE_TIME = "register_code_time";
    public static final String REGISTER_CODE_INIT = "register_code_init";
    public static final String REGISTER_CODE_ENC = "register_code_enc";
    public static final String REGISTER_CODE_ENC_AES = "register_code_enc_aes";
    public static final String REGISTER_CODE_ENC_AES_HMAC = "register_code_enc_aes_hmac";
    public static final String REGISTER_MESSAGE_HMAC = "register_message_hmac";
    public static final String IDENTIFICATION_NUMBER = "identification_number";
    public static final String REGISTER_DH_PUBKEY = "register_dh_pubkey";
    public static final String REGISTER_DH_PUBKEY_SIGN = "register_dh_pubkey_sign";

    // IM CONTROLLER
    public static final String IM_GROUP_TYPE = "groupType";
    public static final String IM_GROUP_SUBJECT = "groupSubject";
    public static final String IM_GROUP_ICON = "groupIcon";
    public static final String IM_GROUP_ID = "groupId";
    public static final String IM_GROUP_TARGET_ID = "groupTargetId";
    public static final String IM_GROUP_NAME = "groupName";
    public static final String IM_GROUP_DESCRIPTION = "groupDescription";
    public static final String IM_GROUP_ADMIN_ID = "groupAdminId";
    public static final String IM_GROUP_ADMIN_LOGIN_NAME = "groupAdminLoginName";
    public static final String IM_GROUP_PARENT_ID = "groupParentId";
    public static final String IM_GROUP_CREATION_DATE = "groupCreationDate";
    public static final String IM_GROUP_CREATOR = "groupCreator";
    public static final String IM_GROUP_KEY_ID = "groupKeyId";
    /**
     * IM_GROUP_PARTICIPANT_LIST is "participantList", a different key from
     * UM_USER_GROUP_PARTICIPANT_LIST ("userGroupParticipantList").
     */
    public static final String IM_GROUP_PARTICIPANT_LIST = "participantList";
    public static final String IM_GROUP_LIST = "groupList";
    /**
     * The value is "broadcastedIMList", although the constant name says USER_LIST. The two
     * broadcast group keys below are "imGroupId" and "imGroupList".
     */
    public static final String IM_BROADCASTED_USER_LIST = "broadcastedIMList";
    public static final String IM_GROUP_DELIVERY_STATUS_LIST = "groupImDeliveryReportList";
    public static final String IM_GROUP = "imGroup";
    public static final String IM_BROADCASTED_GROUP_ID = "imGroupId";
    public static final String IM_BROADCASTED_GROUP_LIST = "imGroupList";
    public static final String IM_CHILD_GROUP_ID = "childGroupId";

    public static final String IM_GROUP_USER_LIST = "groupUserList";
    public static final String IM_USER_LIST = "userList";
    public static final String IM_NUMBER_OF_MESSAGES = "numberOfMessages";
    public static final String IM_MESSAGE_ID = "messageId";
    public static final String IM_ENCRYPTED_KEY_LIST = "encryptedImKeyList";
    public static final String IM_GROUP_SENT_BY_PARENT = "imGroupMessageSentByParent";
    // IM CONTROLLER END

    // DESKTOP STATS
    public static final String DESKTOP_LOGIN_HISTORY_YEAR_LIST = "loginHistoryYearList ";
    /**
     * These login history keys are separate from the DESKTOP_USER_STATS_BY_* keys and the
     * UM_USER_HISTORICAL_STATS_* keys.
     */
    public static final String DESKTOP_LOGIN_HISTORY_MONTH_LIST = "loginHistoryMonthList";
    public static final String DESKTOP_LOGIN_HISTORY_DAY_LIST = "loginHistoryDayList";

    // ANDROID
    public static final String RANDOM_BYTE_ORDER = "byteIndexes";
    public static final String HASH_CONTACT_FILE = "PKFileHash";
    public static final String HASH_CONTACT_FILE_NAME = "PKFileHashIndex";

    public static final String CONTACT_LOGIN_NAME = "contactLoginName";
    public static final String CONTACT_PUBLIC_KEY = "contactPublicKey";
    /**
     * The value is "processType", not a string containing "block" or "status".
     */
    public static final String CONTACT_BLOCK_STATUS = "processType";
    public static final String CONTACT_LIST = "contactList";
    public static final String CONTACT_PUBKEY_LIST = "contactsPubKeyList";
    // MESSAGE NOTIFICATIONS
    public static final String GROUP_ADMIN_FULL_NAME = "groupAdminFullName";
    public static final String GROUP_MEMBERS = "groupMembers";
    public static final String CONTACTS_ADDED = "contactsAdded";
    public static final String CONTACTS_DELETED = "contactsDeleted";
    // MESSAGE NOTIFICATIONS END
    // ANDROID END

}
