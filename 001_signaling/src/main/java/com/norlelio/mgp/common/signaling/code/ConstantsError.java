/*
 * Holds the integer result codes shared by signaling responses, with zero meaning success. Because
 * these are boxed Integer constants, compare them with equals, since values outside the small
 * cached range such as 1001 are separate objects under ==.
 */
package com.norlelio.mgp.common.signaling.code;

public class ConstantsError {
    public static final Integer RESP_OK = 0;
    public static final Integer ERR_ACCESS_DENIED = -1;
    public static final Integer ERR_WRONG_SIGN = -1007;
    public static final Integer ERR_WRONG_USER_CREDENTIALS = -1005;
    public static final Integer GENERAL_EXCEPTION = 1001;
    public static final Integer WEB_SOCKET_EXCEPTION = 1002;
    public static final Integer TARGET_OFFLINE = 1003;
    public static final Integer TARGET_INVALID = 1004;
    public static final Integer INVALID_CALLID = 1005;
    public static final Integer CALL_CANCELLED = 1006;
    public static final Integer CALL_BUSY = 1007;
    public static final Integer ONE_CALL_AT_A_TIME = 1008;
    public static final Integer CONTACT_RELATION_NOT_EXIST = 1026;


    /**
     * The private constructor prevents instantiation, so the class only carries constants.
     */
    private ConstantsError() {
    }
}
