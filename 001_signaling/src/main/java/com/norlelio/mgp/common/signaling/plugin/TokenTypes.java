/*
 * Holds the codes that name plugins and operations in signaling messages: one nested enum per
 * plugin, plus a few shared string constants. Each enum keeps its code in a final field set by its
 * constructor and returns it through a getter. A static getEnumFromValue turns a received code
 * back into a constant. It scans values() in declaration order and returns the first exact,
 * case-sensitive match, or null when nothing matches. The enums share no state, so the same string
 * can appear in several enums without conflict. PluginUserManagement uses int codes; every other
 * enum uses strings.
 */
package com.norlelio.mgp.common.signaling.plugin;

/**
 * Only static constants and nested enums live here, so callers reach everything through the class
 * name and never need an instance.
 */
public class TokenTypes {

    /**
     * NS_SYSTEM_PLUGIN is NS_BASE followed by ".plugins.system", so the two stay in step only if
     * both literals are edited together.
     */
    public static final String NS_BASE = "org.jwebsocket";
    public static final String NS_SYSTEM_PLUGIN = "org.jwebsocket.plugins.system";

    /**
     * These three are plain string keys shared across plugins. WELCOME holds the same text as
     * PluginSystem.WELCOME.getValue(), but the two are separate literals.
     */
    public static final String CONTEXT_NAME = "contextName";
    public static final String RESPONSE = "response";
    public static final String WELCOME = "welcome";

    /**
     * Maps each plugin constant to its plugin name string, for example SYSTEM to
     * "SystemOperations". Every name is distinct, so a lookup by name can match at most one
     * constant.
     */
    public enum Plugins
    {
        SYSTEM             ("SystemOperations"),
        SERVER             ("ServerOperations"),

        CARD_MANAGEMENT    ("CardManagementOperations"),
        CONTACT            ("ContactOperations"),
        LI                 ("LIOperations"),

        IM                 ("IMOperations"),
        SECURE_IM          ("SecureIMOperations"),

        CALL               ("CallOperations"),
        SECURE_CALL        ("SecureCallOperations"),

        PORTAL             ("PortalOperations"),

        USER_MANAGEMENT    ("UserManagementOperations"),
        REGISTRATION       ("RegistrationOperations"),
        SECURE_BROADCAST_MESSAGE("SecureBroadcastIMOperations"),
        SECURE_GROUP_MESSAGE("SecureIMGroupOperations"),
        SECURE_USER_GROUP  ("SecureUserGroupOperations"),
        ;

        /**
         * Fixed at construction. Lookups compare against this field directly rather than through
         * getValue().
         */
        private final String value;
        Plugins(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Scans all constants in declaration order and returns the first whose name equals the
         * argument exactly. "CallOperations" gives CALL, while "calloperations" or an unknown name
         * gives null. Calling it with null throws NullPointerException, because equals is invoked
         * on the argument.
         */
        public static Plugins getEnumFromValue(String value){
            Plugins result = null;
            // values() returns a fresh array on each call, so a lookup costs one array copy plus a
            // linear scan of the constants.
            for(Plugins my : values()){
                if(value.equals(my.value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Codes for the system plugin's session operations. ADDRESSBOOK_RESPONSE and PRESENCE_CHANGED
     * carry the same strings as PluginContact.ADDRESSBOOK and PluginContact.PRESENCE_CHANGED.
     * Because each enum is searched on its own, the caller's choice of enum decides which constant
     * comes back.
     */
    public enum PluginSystem{

        WELCOME           ("welcome"),
        BYE               ("goodBye"),
        PING               ("ping"),
        GET_CERTIFICATE   ("getCertificate"),
        GET_SESSION_KEY   ("getSessionKey"),
        LOGIN             ("login"),
        LOGOUT            ("logout"),
        ADDRESSBOOK_REQUEST         ("addressBookRequest"),
        ADDRESSBOOK_RESPONSE        ("addressBookRespond"),
        PRESENCE_CHANGED            ("presenceChanged"),


        ;

        private final String value;
        PluginSystem(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Same linear, case-sensitive scan as the other string lookups. It returns null for an
         * unknown code and throws NullPointerException for a null argument, since the argument is
         * the receiver of equals.
         */
        public static PluginSystem getEnumFromValue(String value){
            PluginSystem result = null;
            for(PluginSystem my : values()){
                if(value.equals(my.value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }


    /**
     * Operation codes for the contact plugin. Most values are request names; RESPONSE_ADDRESSBOOK
     * is written with a capital A after "response", unlike the lowercase-joined response codes in
     * other enums.
     */
    public enum PluginContact{

        PRESENCE_CHANGED        ("presenceChanged"),
        ADDRESSBOOK             ("addressBookRespond"),
        RESPONSE_ADDRESSBOOK    ("responseAddressBook"),
        UPDATE_ADDRESSBOOK      ("updateAddressBook"),
        DELETE_CONNECTION       ("deleteConnection"),
        ADD_CONTACT_REQUEST     ("friendRequest"),
        GET_CONTACTS_PUBKEYS    ("getContactsPubKey"),
        GET_HASH_CONTACT_FILE   ("getPubKeyFileHash"),
        ADD_HASH_CONTACT_FILE   ("sendPubKeyFileHash"),
        BLOCK_CONTACT           ("blockOrUnblockContact"),
        ADD_CONTACT_CODE        ("sendContactRequestCode"),
        CHECK_CONTACT_CODE      ("checkContactRequestCode"),
        APPROVE_CONTACT_REQUEST ("approveContactRequest"),
        UPDATE_FAVORITE_STATUS  ("updateContactFavoriteStatus"),
        ;

        private final String value;
        PluginContact(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Returns the constant whose code equals the argument, or null if none matches. A null
         * argument throws NullPointerException here.
         */
        public static PluginContact getEnumFromValue(String value){
            PluginContact result = null;
            for(PluginContact my : values()){
                if(value.equals(my.value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Operation codes for the card management plugin. All seven strings differ, so each code maps
     * back to exactly one constant.
     */
    public enum PluginCardManagement{

        INSERT_USER             ("insertUser"),
        CHECK_LOGIN_NAME        ("checkUserLoginName"),
        INSERT_USER_FRIENDS     ("insertUserFriends"),
        CHECK_CARD_UID          ("checkCardUID"),
        UPDATE_CARD_STATUS      ("updateCardStatus"),
        GET_USER_INFO           ("getUserInfo"),
        CHECK_SUPER_ADMIN       ("checkSuperAdmin"),
        ;

        private final String value;
        PluginCardManagement(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Linear scan with case-sensitive equals. "checkCardUID" gives CHECK_CARD_UID,
         * "checkcarduid" gives null, and a null argument throws NullPointerException.
         */
        public static PluginCardManagement getEnumFromValue(String value){
            PluginCardManagement result = null;
            for(PluginCardManagement my : values()){
                if(value.equals(my.value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Operation codes for the PluginLi plugin. There are three constants, each with a distinct
     * string.
     */
    public enum PluginLi{

        GET_ALLOWED_PERSON_LIST           ("getLIAllowedPersonList"),
        GET_FOLLOWED_USER_CALL_LIST       ("getFollowedUserCallList"),
        GET_CALL_KEYS_LIST                ("getCallKeys"),
        ;

        private final String value;
        PluginLi(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Returns the matching constant, or null when the code is unknown. Like the other lookups
         * that call equals on the argument, it throws NullPointerException for null.
         */
        public static PluginLi getEnumFromValue(String value){
            PluginLi result = null;
            for(PluginLi my : values()){
                if(value.equals(my.value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Request codes come first and reply codes after them. Each reply code is RESPONSE followed by
     * the request code, for example "response" plus "imSendIMKey" gives "responseimSendIMKey".
     */
    public enum PluginIm{

        SEND_IM_KEY            ("imSendIMKey"),
        GET_IM_KEY             ("imGetIMKey"),
        /**
         * MESSAGE and DELIVERED both hold "IM". Because the lookup stops at the first match in
         * declaration order, getEnumFromValue("IM") yields MESSAGE and never DELIVERED.
         */
        MESSAGE                ("IM"),
        GET_HOLD_IMS           ("getIMs"),
        GET_HOLD_IM_INFOS      ("getIMInfos"),
        GET_IM_INFOS_ADMIN     ("getIMInfosAdmin"),
        GET_MSG_LISTS          ("IMLists"),
        READ                   ("imRead"),
        READ_OK                ("imReadReport"),
        DELIVERED              ("IM"),   //Detail: IM message itself will be used
        DELIVERED_OK           ("imRespDelivered"),
        MESSAGE_STATUS_LIST    ("imReceived"),
        GET_FILE_PART          ("getFilePart"),
        GET_IM_STATUS_LIST     ("getIMStatusList"),
        GET_FILE_UPLOAD_KEY    ("getFileUploadKey"),
        DELETE_MESSAGE         ("deleteIMs"),

        /**
         * The reply codes keep the request code's original case after the prefix, so
         * "responsegetIMs" has a lowercase g. Any change to a request string needs the same change
         * in its reply string here.
         */
        RESPONSE_MESSAGE                           ("responseIM"),
        RESPONSE_GET_HOLD_IMS                      ("responsegetIMs"),
        RESPONSE_GET_HOLD_IM_INFOS                 ("responsegetIMInfos"),
        RESPONSE_GET_IM_INFOS_ADMIN                ("responsegetIMInfosAdmin"),
        RESPONSE_GET_MSG_LISTS                     ("responseIMLists"),
        RESPONSE_MESSAGE_STATUS_LIST               ("responseimReceived"),
        RESPONSE_SEND_IM_KEY                       ("responseimSendIMKey"),
        RESPONSE_GET_IM_KEY                        ("responseimGetIMKey"),
        RESPONSE_GET_FILE_PART                     ("responsegetFilePart"),
        RESPONSE_GET_IM_STATUS_LIST                ("responsegetIMStatusList"),
        RESPONSE_DELETE_MESSAGE                    ("responsedeleteIMs"),
        RESPONSE_GET_FILE_UPLOAD_KEY               ("responsegetFileUploadKey"),

        ;

        private final String value;
        PluginIm(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Stops at the first match, which decides ties between duplicated codes: "IM" maps to
         * MESSAGE. An unknown code gives null, and a null argument throws NullPointerException.
         */
        public static PluginIm getEnumFromValue(String value){
            PluginIm result = null;
            for(PluginIm my : values()){
                if(value.equals(my.value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Operation codes for the call plugin, all distinct.
     */
    public enum PluginCall{

        CALL_BYE           ("callBye"),
        CALL_CANDIDATE     ("callCandidate"),
        CALL_START_REQUEST ("callStartRequest"),
        CALL_OFFER         ("callOffer"),
        CALL_ANSWER        ("callAnswer"),
        CALL_RINGING       ("callRinging"),
        ;

        private final String value;
        PluginCall(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Case-sensitive linear lookup. "callOffer" gives CALL_OFFER, anything unmatched gives
         * null, and null input throws NullPointerException.
         */
        public static PluginCall getEnumFromValue(String value){
            PluginCall result = null;
            for(PluginCall my : values()){
                if(value.equals(my.value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }


    /**
     * Operation codes for the portal plugin: two constants for inserting and deleting
     * pre-registered users.
     */
    public enum PluginPortal{

        INSERT_PREREGISTERED_USER    ("insertPreRegisteredUser"),
        DELETE_PREREGISTERED_USER    ("deletePreRegisteredUser"),

        ;

        private final String value;
        PluginPortal(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Returns the constant with an exactly equal code, otherwise null. A null argument throws
         * NullPointerException.
         */
        public static PluginPortal getEnumFromValue(String value){
            PluginPortal result = null;
            for(PluginPortal my : values()){
                if(value.equals(my.value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Unlike the other enums, operations here are identified by int codes, mostly in steps of 10
     * with gaps. For example, 160 and 260 belong to no constant.
     */
    public enum PluginUserManagement{

        /**
         * The codes are only compared for equality, so their order or spacing has no effect on
         * lookup. A new constant only needs an int not already in use.
         */
        UM_GET_USER_LIST                ( 10),
        UM_GET_USER_GROUP_LIST          ( 20),
        /**
         * The codes 25, 27 and 28 fall between the multiples of ten, so a caller cannot derive a
         * code by counting constants.
         */
        UM_GET_USER_GROUP_PARTICIPANT_LIST  (25),
        UM_GET_USER_PARTICIPATED_GROUP_LIST (27),
        UM_GET_USER_FRIEND_LIST         (28),
        UM_CREATE_USER_GROUP            (30),
        UM_UPDATE_USER_GROUP            (40),
        UM_REMOVE_USER_GROUP            (50),
        UM_ADD_USERS_TO_USER_GROUP      (60),
        UM_REMOVE_USERS_FROM_USER_GROUP (70),
        UM_FIND_IN_USER_GROUP_LIST      (80),
        UM_FIND_IN_USER_LIST            (90),
        UM_SEND_MESSAGE_TO_USER_GROUP   (100),
        UM_CHECK_USER_GROUP_MESSAGE_STATUS(110),
        UM_UPDATE_USER_GROUP_SUB_ADMIN  (120),
        UM_GET_HISTORICAL_STATS         (130),
        UM_GET_SUB_ADMIN_EVENT_LIST     (140),
        UM_LOCATION_TRACE               (150),
        UM_GET_USER_LOCATION_LIST       (170),
        UM_GET_HISTORICAL_STATS_MONTH   (180),
        UM_GET_HISTORICAL_STATS_DAY     (190),
        UM_GET_HISTORICAL_STATS_YEAR    (200),
        UM_GET_ONLINE_USER_COUNT        (210),
        UM_GET_REGISTERED_USER_LIST     (220),
        UM_GET_USER_ACTIVITY_LIST       (230),
        UM_REMOTE_DELETE_BLOCKED_USER   (240),
        UM_BLOCK_USER                   (250),
        UM_DELETE_USER                  (270),
        UM_UNBLOCK_USER                 (280),
        UM_GET_SUB_ADMIN_LIST           (290),
        UM_USER_GROUP_ADMIN_UPDATE_NOTIFICATION         (300),
        UM_USER_LIST_UPDATE_NOTIFICATION    (310),
        UM_USER_GROUP_UPDATE_NOTIFICATION    (320),
        UM_GET_LAST_USER_MESSAGES       (330),
        UM_GET_LAST_GROUP_MESSAGES      (340),
        UM_GET_USER_GROUP_AES_KEY       (350),
        UM_GET_SUPER_ADMIN_PUBLIC_KEY   (360),
            ;

        /**
         * Read through getNumber(), not getValue(), because this enum has no string code.
         */
        private final int value;
        PluginUserManagement(int value){
            this.value = value;
        }
        public int getNumber(){
            return value;
        }

        /**
         * Compares ints with ==, so there is no null case. 25 gives
         * UM_GET_USER_GROUP_PARTICIPANT_LIST, while 160 or any negative number gives null. The
         * scan stops at the first match, but all codes here are distinct.
         */
        public static PluginUserManagement getEnumFromValue(int value){
            PluginUserManagement result = null;
            for(PluginUserManagement my : PluginUserManagement.values()){
                if(my.value == value)
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }
    /**
     * Registration operation codes. Each string is the constant's name in lower case, for example
     * TT_INSERT_REGISTER_USER becomes "tt_insert_register_user".
     */
    public enum PluginRegistration{

        TT_GENERATE_REGISTER_CODE            ("tt_generate_register_code"),
        TT_GET_TEMPORARY_DH_KEY              ("tt_get_temporary_dh_key"),
        TT_SET_CLIENT_TEMPORARY_DH_KEY       ("tt_set_client_temporary_dh_key"),
        TT_CHECK_REGISTER_LOGIN_NAME         ("tt_check_register_login_name"),
        TT_INSERT_REGISTER_USER              ("tt_insert_register_user"),
        ;

        private final String value;
        PluginRegistration(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Here equals is called on the stored code, so a null argument simply matches nothing and
         * returns null instead of throwing.
         */
        public static PluginRegistration getEnumFromValue(String value){
            PluginRegistration result = null;
            for(PluginRegistration my : values()){
                if(my.value.equals(value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Group and broadcast message codes. Several strings repeat inside this enum and also match
     * codes in PluginIm, such as "imRead" and "getIMs". Lookups in the two enums are independent.
     */
    public enum PluginSecuregGroupMessage{

        BROADCAST_MESSAGE                     ("broadcastIM"),
        /**
         * GROUP_MESSAGE and DELIVERED both hold "IM", so a lookup of "IM" returns GROUP_MESSAGE,
         * which is declared first.
         */
        GROUP_MESSAGE                         ("IM"),
        READ                                  ("imRead"),
        READ_OK                               ("imReadReport"),
        DELIVERED                             ("IM"), //Detail: It will send message itself
        DELIVERED_OK                          ("imRespDelivered"),

        CREATE_GROUP                          ("imCreateGroup"),
        UPDATE_GROUP                          ("imUpdateGroup"),
        DELETE_GROUP                          ("imDeleteGroup"),

        EXIT_GROUP                            ("exitGroup"),
        EXIT_GROUP_UPDATE                     ("exitGroupUpdate"),

        ADD_PARTICIPANT                       ("imAddParticipant"),
        ADD_PARTICIPANT_UPDATE                ("imAddParticipantUpdate"),
        ADD_PARTICIPANT_GROUP                 ("imAddParticipantGroup"),

        REMOVE_PARTICIPANT                    ("imRemoveParticipant"),
        REMOVE_PARTICIPANT_UPDATE             ("imRemoveParticipantUpdate"),
        REMOVE_PARTICIPANT_GROUP              ("imRemoveParticipantGroup"),

        GET_GROUP_USER_MESSAGE_KEY            ("imGetGroupUserKey"),
        GET_GROUP_LIST                        ("getGroupList"),
        GET_GROUP_PARTICIPANT_LIST            ("getGroupParticipantList"),
        /**
         * GET_MESSAGE_STATUS_LIST and GROUP_IM_DELIVERY_STATUS share "groupImDeliveryStatus". The
         * lookup therefore returns GET_MESSAGE_STATUS_LIST, the earlier constant, for that string.
         */
        GET_MESSAGE_STATUS_LIST               ("groupImDeliveryStatus"),
        GET_USER_IM_KEY_LIST                  ("imGroupKeyList"),
        GET_HOLD_GROUP_MESSAGES               ("getIMs"),
        GET_HOLD_GROUP_MESSAGE_INFOS          ("getIMInfos"),

        RESPONSE_CREATE_GROUP                           ("responseimCreateGroup"),
        RESPONSE_DELETE_GROUP                           ("responseimDeleteGroup"),
        RESPONSE_GET_GROUP_LIST                         ("responsegetGroupList"),
        RESPONSE_GET_GROUP_USER_MESSAGE_KEY             ("responseimGetGroupUserKey"),
        /**
         * Unlike most replies in this enum, this reply code has no matching request constant.
         */
        RESPONSE_GET_BROADCAST_PARTICIPANT_LIST         ("responsegetBroadcastParticipants"),
        RESPONSE_GET_GROUP_PARTICIPANT_LIST             ("responsegetGroupParticipantList"),
        RESPONSE_ADD_PARTICIPANT                        ("responseimAddParticipant"),
        RESPONSE_UPDATE_GROUP                           ("responseimUpdateGroup"),
        RESPONSE_REMOVE_PARTICIPANT                     ("responseimRemoveParticipant"),
        RESPONSE_BROADCAST_IM                           ("responsebroadcastIM"),
        RESPONSE_GROUP_MESSAGE                          ("responseIM"),
        RESPONSE_EXIT_GROUP                             ("responseexitGroup"),
        RESPONSE_GET_HOLD_GROUP_MESSAGES                ("responsegetIMs"),
        RESPONSE_GET_HOLD_GROUP_MESSAGE_INFOS           ("responsegetIMInfos"),
        RESPONSE_ADD_PARTICIPANT_GROUP                  ("responseimAddParticipantGroup"),
        RESPONSE_REMOVE_PARTICIPANT_GROUP               ("responseimRemoveParticipantGroup"),
        RESPONSE_GET_USER_IM_KEY_LIST                   ("responseimGroupKeyList"),
        /**
         * It sits among the RESPONSE_ constants but is a request code. Its reply is the next
         * constant, "response" plus "groupImDeliveryStatus".
         */
        GROUP_IM_DELIVERY_STATUS                        ("groupImDeliveryStatus"),
        RESPONSE_GROUP_IM_DELIVERY_STATUS               ("responsegroupImDeliveryStatus"),
        ;

        private final String value;
        PluginSecuregGroupMessage(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Null-tolerant lookup that returns null for null or unknown input. For duplicated codes,
         * declaration order picks the winner: "IM" gives GROUP_MESSAGE and "groupImDeliveryStatus"
         * gives GET_MESSAGE_STATUS_LIST.
         */
        public static PluginSecuregGroupMessage getEnumFromValue(String value){
            PluginSecuregGroupMessage result = null;
            for(PluginSecuregGroupMessage my : values()){
                if(my.value.equals(value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * User group operation codes. The TT_ prefix appears only in the constant names, not in the
     * strings they carry.
     */
    public enum PluginSecureUserGroup{

        TT_UPDATE_USER_LOCATION            ("updateUserLocation"),
        TT_GET_REMOTE_FRIENDS              ("getRemoteFriends"),
        TT_GET_USERS_PUBLIC_KEYS           ("getUsersPublicKeys"),
        TT_BLOCK_USER                      ("blockUser"),
        TT_USER_LIST_UPDATE_NOTIFICATION   ("userListUpdate")
        ;

        private final String value;
        PluginSecureUserGroup(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }

        /**
         * Calls equals on the stored code, so null input returns null. Otherwise it returns the
         * first constant with an exactly equal string, for example "blockUser" gives
         * TT_BLOCK_USER.
         */
        public static PluginSecureUserGroup getEnumFromValue(String value){
            PluginSecureUserGroup result = null;
            for(PluginSecureUserGroup my : values()){
                if(my.value.equals(value))
                {
                    result = my;
                    break;
                }
            }
            return result;
        }
    }


}
