/*
 * Builds user-management request tokens and sends them over a jWebSocket token client, and fetches
 * user-activity data over HTTPS. The token methods follow one pattern. Many first range-check
 * their numeric arguments and throw ParametresException with UNEXPECTED_VALUE. Each then creates a
 * token in the "org.jwebsocket.plugins.system" namespace, whose type is the decimal string of a
 * TokenTypes.PluginUserManagement number, tags it with the USER_MANAGEMENT context name, adds its
 * fields and calls BaseTokenClient.sendToken without reading any reply. The two activity methods
 * instead build a GET URL and call sslRequest or asyncRequest, which obtain a new client from
 * sslHttpClient and createCustomSSLContext; that context installs the shared static trust manager
 * built by setx509TrustManager.
 */
package com.norlelio.mgp.jwebsocket.messages;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.norlelio.mgp.common.signaling.objects.Location;
import com.norlelio.mgp.common.signaling.objects.SearchQuery;
import com.norlelio.mgp.common.signaling.objects.TokenObjUser;
import com.norlelio.mgp.common.signaling.objects.TokenObjUserGroup;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes.Plugins;
import com.norlelio.mgp.jwebsocket.core.ClientNode;
import com.norlelio.mgp.security.certificate.CertificationFactory;
import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;
import com.norlelio.mgp.common.signaling.enums.FileType;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.client.fluent.Async;
import org.apache.http.client.fluent.Content;
import org.apache.http.client.fluent.Executor;
import org.apache.http.client.fluent.Request;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.TextUtils;
import org.apache.log4j.Logger;
import org.jwebsocket.client.java.MyX509TrustManager;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

/**
 * @summary User Management client operations.
 *
 */
public class ClientUserManagementOperations {

    /**
     * Shared by every method; the token methods that log check isDebugEnabled first, so the
     * token's text form is only built when debug output is on.
     */
    private static Logger LOGGER = Logger.getLogger(ClientUserManagementOperations.class);
    /**
     * Shared trust manager used by createCustomSSLContext; it stays null until setx509TrustManager
     * runs and is replaced by a new instance on each createCustomSSLContext call.
     */
    private static X509TrustManager x509TrustManager = null;

    /**
     * All members are static, and the private constructor keeps the class from being instantiated.
     */
    private ClientUserManagementOperations() {
    }

    /**
     * Requests one page of users. pageSize must be at least 1, while pageIndex is sent as given,
     * including negative values. For example, pageIndex 0 and pageSize 20 yield a token carrying
     * pageIndex=0 and pageSize=20.
     */
    static public void getUserList(BaseTokenClient btc, int pageIndex, int pageSize) throws WebSocketException, ParametresException {
        if (pageSize < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        // The token type is the enum's number as text, so a number of 7 becomes the type string
        // "7".
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_USER_LIST.getNumber()));
        // Every token built in this class carries this same contextName value; only the type and
        // the other fields differ between requests.
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setInteger("pageIndex", pageIndex);
        token.setInteger("pageSize", pageSize);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        // The method returns as soon as the token is handed to the client, and any answer is not
        // read here.
        btc.sendToken(token);
    }

    /**
     * Same paging rules and fields as getUserList; only the token type differs.
     */
    static public void getUserGroupList(BaseTokenClient btc, int pageIndex, int pageSize) throws WebSocketException, ParametresException {
        if (pageSize < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_USER_GROUP_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setInteger("pageIndex", pageIndex);
        token.setInteger("pageSize", pageSize);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Both groupId and pageSize must be at least 1. A groupId of 0 is rejected before any token
     * exists, and pageIndex is not checked.
     */
    static public void getUserGroupParticipantList(BaseTokenClient btc, long groupId, int pageIndex, int pageSize) throws WebSocketException, ParametresException {
        if ((groupId < 1) || (pageSize < 1)) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_USER_GROUP_PARTICIPANT_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        // The concatenation produces the same decimal text as Long.toString, so 42 is sent as
        // "42".
        token.setString("userGroupId", "" + groupId);
        token.setInteger("pageIndex", pageIndex);
        token.setInteger("pageSize", pageSize);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Only pageSize is checked. loginName and filter are copied into the token as given, null
     * included.
     */
    static public void getUserParticipatedGroupList(BaseTokenClient btc, String loginName, int pageIndex, int pageSize, String filter) throws WebSocketException, ParametresException {
        if (pageSize < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_USER_PARTICIPATED_GROUP_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userLoginName", loginName);
        token.setString("userGroupFilter", filter);
        token.setInteger("pageIndex", pageIndex);
        token.setInteger("pageSize", pageSize);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Sends a group-creation request that names both a founder and a manager login; the manager
     * key travels under managerKey. The five arguments passed to MgpUtils.isEmptyString are the
     * ones this method treats as required.
     */
    static public void createUserGroupAsSuperAdmin(BaseTokenClient btc, String groupName, String description, String founderLoginName,
            String managerLoginName, String groupIcon, String imEncKey, String groupKeyLocalId,
            String imEncKeyIv, String imEncKeySign, String managerKey, boolean isDefault) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(groupName);
        MgpUtils.isEmptyString(founderLoginName);
        MgpUtils.isEmptyString(imEncKey);
        MgpUtils.isEmptyString(imEncKeyIv);
        MgpUtils.isEmptyString(imEncKeySign);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_CREATE_USER_GROUP.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userGroupName", groupName);
        token.setString("userGroupDescription", description);
        token.setString("userGroupFounderLoginName", founderLoginName);
        token.setString("userGroupManagerLoginName", managerLoginName);
        token.setString("groupIcon", groupIcon);
        // The group message key, its IV and its signature travel as three separate string fields:
        // messageKey, messageKeyIv and messageKeySign.
        token.setString("messageKey", imEncKey);
        token.setString("groupKeyLocalId", groupKeyLocalId);
        token.setString("messageKeyIv", imEncKeyIv);
        token.setString("messageKeySign", imEncKeySign);
        // messageKeyLabel carries the same value as groupKeyLocalId, so both fields always match
        // in this request.
        token.setString("messageKeyLabel", groupKeyLocalId);
        token.setString("managerKey", managerKey);
        token.setBoolean("isDefaultGroup", isDefault);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Uses the same creation token type as the super-admin variant. It sends no manager login
     * name, and the supplied superAdminKey goes under the managerKey field.
     */
    static public void createUserGroupAsSubAdmin(BaseTokenClient btc, String groupName, String description, 
            String founderLoginName, String groupIcon, String imEncKey, String groupKeyLocalId, String imEncKeyIv, 
            String imEncKeySign, String superAdminKey, boolean isDefault) 
            throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(groupName);
        MgpUtils.isEmptyString(founderLoginName);
        MgpUtils.isEmptyString(imEncKey);
        MgpUtils.isEmptyString(imEncKeyIv);
        MgpUtils.isEmptyString(imEncKeySign);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_CREATE_USER_GROUP.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userGroupName", groupName);
        token.setString("userGroupDescription", description);
        token.setString("userGroupFounderLoginName", founderLoginName);
        token.setString("groupIcon", groupIcon);
        token.setString("messageKey", imEncKey);
        token.setString("groupKeyLocalId", groupKeyLocalId);
        token.setString("messageKeyIv", imEncKeyIv);
        token.setString("messageKeySign", imEncKeySign);
        token.setString("messageKeyLabel", groupKeyLocalId);
        // The super-admin key fills the field the other variant uses for the manager key, so
        // receivers read both cases from managerKey.
        token.setString("managerKey", superAdminKey);
        token.setBoolean("isDefaultGroup", isDefault);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Renames or re-describes a group. groupId is not range-checked here and is sent as its
     * decimal string.
     */
    static public void updateUserGroup(BaseTokenClient btc, long groupId, String groupName, String description) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(groupName);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_UPDATE_USER_GROUP.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userGroupId", Long.toString(groupId));
        token.setString("userGroupName", groupName);
        token.setString("userGroupDescription", description);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * groupId must be at least 1 before the sub-admin login name is checked and placed in the
     * token.
     */
    static public void updateUserGroupSubAdmin(BaseTokenClient btc, long groupId, String subAdminLoginName) throws WebSocketException, ParametresException {
        if (groupId < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        MgpUtils.isEmptyString(subAdminLoginName);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_UPDATE_USER_GROUP_SUB_ADMIN.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userGroupId", Long.toString(groupId));
        token.setString("subAdminLoginName", subAdminLoginName);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Removing a group needs only its id, and the id must be at least 1.
     */
    static public void removeUserGroup(BaseTokenClient btc, long groupId) throws WebSocketException, ParametresException {
        if (groupId < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_REMOVE_USER_GROUP.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userGroupId", Long.toString(groupId));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Adds users to a group. groupId must be at least 1. currentIndex and lastIndex are passed
     * through unchanged as count and totalCount, and nothing here compares them with the list's
     * size.
     */
    static public void addUsersToUserGroup(BaseTokenClient btc, long groupId, List<TokenObjUser> userList, int currentIndex, int lastIndex) throws WebSocketException, JsonProcessingException, ParametresException {
        if (groupId < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        MgpUtils.isNullObject(userList);
        // A new Jackson mapper is created on each call; serialisation failures surface as
        // JsonProcessingException to the caller.
        ObjectMapper mapper = new ObjectMapper();
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_ADD_USERS_TO_USER_GROUP.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userGroupId", Long.toString(groupId));
        // The whole participant list is sent as one JSON array string, so an empty list becomes
        // "[]".
        token.setString("userGroupParticipantList", mapper.writeValueAsString(userList));
        token.setString("userGroupId", Long.toString(groupId));
        token.setInteger("count", currentIndex);
        token.setInteger("totalCount", lastIndex);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Mirrors addUsersToUserGroup without the count fields. The same JSON array string under
     * userGroupParticipantList names the users to drop.
     */
    static public void removeUsersFromUserGroup(BaseTokenClient btc, long groupId, List<TokenObjUser> userList) throws WebSocketException, ParametresException, JsonProcessingException {
        if (groupId < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        MgpUtils.isNullObject(userList);
        ObjectMapper mapper = new ObjectMapper();
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_REMOVE_USERS_FROM_USER_GROUP.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userGroupId", Long.toString(groupId));
        token.setString("userGroupParticipantList", mapper.writeValueAsString(userList));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * searchText is sent as given with no checks, and the same holds for the group search below.
     */
    static public void findInUserList(BaseTokenClient btc, String searchText) throws WebSocketException {
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_FIND_IN_USER_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("searchText", searchText);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    static public void findInUserGroupList(BaseTokenClient btc, String searchText) throws WebSocketException {
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_FIND_IN_USER_GROUP_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("searchText", searchText);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Unlike most group requests in this class, this one names the group with the key "groupId"
     * rather than "userGroupId".
     */
    static public void sendMessageToUserGroup(BaseTokenClient btc, long groupId, String messageText) throws WebSocketException, ParametresException {
        if (groupId < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        MgpUtils.isEmptyString(messageText);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_SEND_MESSAGE_TO_USER_GROUP.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("groupId", Long.toString(groupId));
        token.setString("message", messageText);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Both ids must be at least 1 and are sent as decimal strings under groupId and messageId.
     */
    static public void checkUserGroupMesageStatus(BaseTokenClient btc, long groupId, long messageId) throws WebSocketException, ParametresException {
        if ((groupId < 1) || (messageId < 1)) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_CHECK_USER_GROUP_MESSAGE_STATUS.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("groupId", Long.toString(groupId));
        token.setString("messageId", Long.toString(messageId));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * The date strings are forwarded untouched under startDate and endDate, whereas the overload
     * below formats its own dates into differently named fields.
     */
    static public void getHistoricalStats(BaseTokenClient btc, String startDate, String endDate) throws WebSocketException {
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_HISTORICAL_STATS.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("startDate", startDate);
        token.setString("endDate", endDate);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * activateLocationTrace and deactivateLocationTrace send the same token type and differ only
     * in the activate flag. A null list is rejected, but an empty list is sent.
     */
    static public void activateLocationTrace(BaseTokenClient btc, List<String> usernames, long groupId) throws WebSocketException, ParametresException {
        if ((usernames == null) || (groupId < 1)) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken(
                "org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_LOCATION_TRACE.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        // The login names go into the token as a list value rather than as a joined string.
        token.setList("userLoginName", usernames);
        token.setString("userGroupId", String.valueOf(groupId));
        token.setBoolean("activate", true);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    static public void deactivateLocationTrace(BaseTokenClient btc, List<String> usernames, long groupId) throws WebSocketException, ParametresException {
        if ((usernames == null) || (groupId < 1)) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken(
                "org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_LOCATION_TRACE.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setList("userLoginName", usernames);
        token.setString("userGroupId", String.valueOf(groupId));
        // false here is the only field that sets this request apart from activateLocationTrace.
        token.setBoolean("activate", false);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * userId must be at least 1. The location is serialised to JSON by Jackson, so a null location
     * is sent as the text "null".
     */
    static public void sendUserLocation(BaseTokenClient btc, long userId, Location location) throws WebSocketException, JsonProcessingException, ParametresException {
        if (userId < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken(
                "org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_USER_LOCATION_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        ObjectMapper mapper = new ObjectMapper();
        token.setString("userLocation", mapper.writeValueAsString(location));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Requests historical statistics; the resolution is given as a Calendar field
     * (YEAR, MONTH or DAY_OF_MONTH), year and month select the queried period.
     */
    static public void getHistoricalStats(BaseTokenClient btc, int resolution, Integer year, Integer month) throws WebSocketException, RuntimeException, ParseException {
        // Calendar.YEAR falls through to the formatting step with both dates left at the instant
        // of the call, so start and end are the same day.
        Token token;
        Date startDate = new Date();
        Date endDate = new Date();
        // The dd/MM/yyyy pattern gives day and month two digits each; the 5th of March is written
        // as 05/03 followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        // The calendar starts at the current time in the default time zone. The time of day it
        // keeps is dropped by the date-only format.
        Calendar calendar = Calendar.getInstance();

        switch (resolution) {
            case Calendar.YEAR:
                token = TokenFactory.createToken(
                        "org.jwebsocket.plugins.system",
                        Integer.toString(TokenTypes.PluginUserManagement.UM_GET_HISTORICAL_STATS_YEAR.getNumber())
                );
                break;
            case Calendar.MONTH:
                token = TokenFactory.createToken(
                        "org.jwebsocket.plugins.system",
                        Integer.toString(TokenTypes.PluginUserManagement.UM_GET_HISTORICAL_STATS_MONTH.getNumber())
                );
                // year is unboxed here and in the DAY_OF_MONTH branch, so it must be non-null for
                // either of those resolutions.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, 0);
                // Setting the day to 1 before reading the time keeps a current day such as the
                // 31st from rolling the lenient calendar into the next month.
                calendar.set(Calendar.DATE, 1);
                startDate = calendar.getTime();

                // getActualMaximum(MONTH) is 11 (December) and that month's maximum day is 31, so
                // the range runs from 01/01 to 31/12 of the requested year.
                calendar.set(Calendar.MONTH, calendar.getActualMaximum(Calendar.MONTH));
                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                endDate = calendar.getTime();
                break;
            case Calendar.DAY_OF_MONTH:
                token = TokenFactory.createToken(
                        "org.jwebsocket.plugins.system",
                        Integer.toString(TokenTypes.PluginUserManagement.UM_GET_HISTORICAL_STATS_DAY.getNumber())
                );
                calendar.set(Calendar.YEAR, year);
                // month is a zero-based Calendar month and must be non-null: 0 is January and 1 is
                // February.
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, 1);
                startDate = calendar.getTime();

                // The end day is the actual length of the chosen month. For month 1 that is 28, or
                // 29 in a leap year, giving 01/02 to 28/02 or 29/02.
                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                endDate = calendar.getTime();

                break;
            default:
                // Any resolution other than the three Calendar fields fails here, before any token
                // is built or sent.
                throw new RuntimeException("Unsupported resolution type for historical statistic queries");
        }

        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        // The formatted dates travel under userHistoricalStatsStartDate and
        // userHistoricalStatsEndDate, not under the keys used by the string-date overload.
        token.setString("userHistoricalStatsStartDate", sdf.format(startDate));
        token.setString("userHistoricalStatsEndDate", sdf.format(endDate));

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Sends only the context name with no other fields, and it is not debug-logged.
     */
    static public void getOnlineUserCount(BaseTokenClient btc) throws WebSocketException, RuntimeException, ParseException {
        Token token = TokenFactory.createToken(
                "org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_ONLINE_USER_COUNT.getNumber())
        );
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        btc.sendToken(token);
    }

    /**
     * Like getOnlineUserCount, this carries no arguments beyond the context and is sent without
     * debug logging.
     */
    static public void getRegisteredUserList(BaseTokenClient btc) throws WebSocketException {
        Token token = TokenFactory.createToken(
                "org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_REGISTERED_USER_LIST.getNumber())
        );
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        btc.sendToken(token);
    }

    /**
     * Fetches one page of user activities over HTTPS and returns the response body as text. The
     * query is assembled by plain appending, so every value goes into the URL exactly as given,
     * without encoding. Any failure in the request is logged and reported as null.
     */
    static public String getUserActivity(
            String loginName,
            List<String> userList,
            Date startDate,
            Date endDate,
            int pageSize,
            int currentPage,
            String baseUrl,
            String sessionKeyEnc,
            String sessionKeyEncSign) throws WebSocketException, ParametresException {
        MgpUtils.isNullObject(startDate);
        MgpUtils.isNullObject(endDate);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String usernameList = "";
        // A null or empty list becomes an empty userList parameter. For ["a","b"] the parameter is
        // "a,b".
        if (userList != null && userList.size() > 0) {
            usernameList = String.join(",", userList);
        }
        StringBuilder builder = new StringBuilder();
        // The resulting URL has the shape
        // baseUrl/userActivities/list?loginName=…&encSessionId=…&encSessionIdSign=…&startDate=dd/MM/yyyy&endDate=…&userList=…&pageLimit=…&pageNumber=….
        builder
                .append(baseUrl)
                .append("/userActivities/list?")
                .append("loginName=").append(loginName)
                .append("&encSessionId=").append(sessionKeyEnc)
                .append("&encSessionIdSign=").append(sessionKeyEncSign)
                .append("&startDate=").append(sdf.format(startDate))
                .append("&endDate=").append(sdf.format(endDate))
                .append("&userList=").append(usernameList)
                .append("&pageLimit=").append(pageSize)
                .append("&pageNumber=").append(currentPage);
        // Only the network call is inside the try. Errors while formatting the dates happen before
        // it and propagate to the caller.
        try {
            return sslRequest(builder.toString());
        } catch (Exception e) {
            LOGGER.error(e);
            return null;
        }
    }

    /**
     * Downloads an export of user activities as raw bytes from the download path, and
     * fileFormat.name() selects the format. It has no paging parameters.
     */
    static public byte[] exportUserActivities(
            String loginName,
            List<String> userList,
            Date startDate,
            Date endDate,
            FileType fileFormat,
            String baseUrl,
            String sessionKeyEnc,
            String sessionKeyEncSign) throws WebSocketException, ParametresException {
        MgpUtils.isNullObject(startDate);
        MgpUtils.isNullObject(endDate);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String usernameList = "";
        if (userList != null && userList.size() > 0) {
            usernameList = String.join(",", userList);
        }
        StringBuilder builder = new StringBuilder();
        // fileFormat.name() is evaluated outside the try block, so fileFormat must be non-null.
        builder
                .append(baseUrl)
                .append("/userActivities/download?")
                .append("loginName=").append(loginName)
                .append("&encSessionId=").append(sessionKeyEnc)
                .append("&encSessionIdSign=").append(sessionKeyEncSign)
                .append("&startDate=").append(sdf.format(startDate))
                .append("&endDate=").append(sdf.format(endDate))
                .append("&userList=").append(usernameList)
                .append("&fileFormat=").append(fileFormat.name());
        try {
            // Returns the bytes from asyncRequest, which can itself be null when the request
            // failed; other exceptions are logged and also yield null.
            return asyncRequest(builder.toString());
        } catch (Exception e) {
            LOGGER.error(e);
            return null;
        }
    }

    /**
     * Submits a GET through the fluent Async API on a new SSL client, then blocks on each future
     * in turn, so the caller waits until the download completes. It returns the last successfully
     * read body, or null if every request failed. No timeouts are set on this request, unlike
     * sslRequest.
     */
    private static byte[] asyncRequest(String url) throws Exception {
        Executor executor = Executor.newInstance(sslHttpClient());
        Async async = Async.newInstance().use(executor);
        // The array holds exactly one request, so the queue holds one future and the loop below
        // runs once.
        Request[] requests = {Request.Get(url)};
        Queue<Future<Content>> queue = new LinkedList<Future<Content>>();
        for (Request request : requests) {
            Future<Content> future = async.execute(request);
            queue.add(future);
        }
        // Read responses sequential
        byte[] content = null;
        while (!queue.isEmpty()) {
            Future<Content> future = queue.remove();
            try {
                // future.get() blocks until the response arrives. An ExecutionException is only
                // logged and leaves content at its earlier value, null for the single request
                // here.
                content = future.get().asBytes();
            } catch (ExecutionException ex) {
                LOGGER.error(ex.getMessage());
            }
        }
        return content;
    }

    /**
     * Performs one blocking GET with 10000 ms connect and socket timeouts. In the fluent API,
     * returnContent throws for status codes of 300 and above, and that exception reaches
     * getUserActivity, which logs it and returns null.
     */
    private static String sslRequest(String url) throws Exception {
        Executor executor = Executor.newInstance(sslHttpClient());
        return executor
                .execute(Request.Get(url).connectTimeout(10000).socketTimeout(10000))
                .returnContent()
                .asString();

    }

    /**
     * Builds a new HttpClient on each call. One SSLContext backs both the builder and the socket
     * factory. The connection manager registers only the "https" scheme, so plain "http" URLs have
     * no socket factory to connect with.
     */
    public static CloseableHttpClient sslHttpClient() {
        SSLContext sslContext = createCustomSSLContext();
        HttpClientBuilder clientBuilder = HttpClientBuilder.create()
                .setSSLContext(sslContext)
                .setConnectionManager(
                        new PoolingHttpClientConnectionManager(
                                RegistryBuilder.<ConnectionSocketFactory>create()
                                .register("https", new SSLConnectionSocketFactory(sslContext, NoopHostnameVerifier.INSTANCE))
                                .build()));
        return clientBuilder.build();
    }

    /**
     * Creates an SSLContext whose key managers come from an in-memory keystore holding the
     * certificate read from the /jWebSocket.crt classpath resource. Its trust manager is the
     * shared instance built by setx509TrustManager.
     */
    public static SSLContext createCustomSSLContext() {
        SSLContext sslCtx = null;
        InputStream derInputStream = null;
        try {
            sslCtx = SSLContext.getInstance("SSL");
            derInputStream = ClientUserManagementOperations.class.getResourceAsStream("/jWebSocket.crt");
            // Asking for the "BC" provider by name needs BouncyCastle registered with the JCA;
            // otherwise NoSuchProviderException is thrown.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509", "BC");
            X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(derInputStream);
            String alias = "alias";
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore in memory, and the certificate is then
            // its only entry.
            trustStore.load(null);
            trustStore.setCertificateEntry(alias, cert);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(trustStore, "jWebSocket".toCharArray());
            KeyManager[] keyManagers = kmf.getKeyManagers();
            // The trust manager must be rebuilt before the field is read; on the first call the
            // field would still be null without this step.
            setx509TrustManager();
            X509TrustManager tm = x509TrustManager;
            // The SecureRandom passed here is the randomness source for the TLS handshakes made
            // through this context.
            sslCtx.init(keyManagers, new TrustManager[]{tm}, new SecureRandom());
        } catch (KeyManagementException | IOException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException | KeyStoreException | NoSuchProviderException ex) {
        } finally {
            try {
                // The finally block closes the resource stream whether initialisation succeeded or
                // threw.
                derInputStream.close();
            } catch (IOException e) {
                LOGGER.error(e);
            }
        }

        return sslCtx;
    }

    /**
     * Replaces the shared field with an anonymous X509TrustManager. Its server check accepts a
     * peer only when the leaf certificate's issuer name matches the issuer of the expected
     * certificate from ClientNode. The leaf must also carry a signature that the expected
     * certificate's public key verifies, and it must be valid at the current time.
     */
    private static void setx509TrustManager() {
        ClientUserManagementOperations.x509TrustManager = new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Returning an empty array means this manager advertises no accepted issuers to
                // the peer.
                return new X509Certificate[0];
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                x509TrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    CertificationFactory certFactory = new CertificationFactory();
                    // The expected certificate is decoded again from ClientNode's Base64 text on
                    // every handshake. Only chain[0], the peer's own certificate, is examined; the
                    // rest of the chain is not.
                    X509Certificate serverCertificate = (X509Certificate) certFactory.getCertificateFromBase64(ClientNode.getBase64CertificateWebSocket());
                    X509Certificate certificateNetwork = chain[0];
                    // check issuer name
                    String issuerName = MyX509TrustManager.getIssuerName(certificateNetwork);
                    // TextUtils.isEmpty treats both null and "" as empty, so a leaf without a
                    // readable issuer is rejected before any comparison.
                    if (TextUtils.isEmpty(issuerName)) {
                        LOGGER.error("unknown certificate issuer name");
                        throw new CertificateException("unknown certificate issuer name");
                    } else {
                        String serverIssuerName = MyX509TrustManager.getIssuerName(serverCertificate);
                        if (issuerName.equals(serverIssuerName)) {
                            // verify throws if the leaf was not signed with the expected
                            // certificate's key. Its checked exceptions are turned into
                            // CertificateException below, which fails the handshake.
                            certificateNetwork.verify(serverCertificate.getPublicKey());
                            // checkValidity throws CertificateExpiredException or
                            // CertificateNotYetValidException, both CertificateException
                            // subclasses, so they propagate unchanged.
                            certificateNetwork.checkValidity();
                        } else {
                            LOGGER.error("untrusted certificate issuer name");
                            throw new CertificateException("untrusted certificate issuer name");
                        }
                    }
                } catch (NoSuchAlgorithmException e) {
                    // Each caught exception is logged and rethrown as a CertificateException
                    // carrying only the message, so the JSSE layer sees one exception type
                    // whatever the cause.
                    LOGGER.error(e.getMessage());
                    throw new CertificateException(e.getMessage());
                } catch (InvalidKeyException e) {
                    LOGGER.error(e.getMessage());
                    throw new CertificateException(e.getMessage());
                } catch (NoSuchProviderException e) {
                    LOGGER.error(e.getMessage());
                    throw new CertificateException(e.getMessage());
                } catch (SignatureException e) {
                    LOGGER.error(e.getMessage());
                    throw new CertificateException(e.getMessage());
                } catch (ParametresException e) {
                    LOGGER.error(e.getMessage());
                    throw new CertificateException(e.getMessage());
                }
            }
        };
    }

    /**
     * Blocks a user remotely. The login name and the flag for also removing activities are passed
     * to MgpUtils before the token is built, and the token is sent without debug logging.
     */
    public static void remoteUserBlock(BaseTokenClient btc, String blockedUserName, Boolean alsoRemoveActivities)
            throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(blockedUserName);
        MgpUtils.isNullObject(alsoRemoveActivities);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_BLOCK_USER.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("blockedUserLoginName", blockedUserName);
        token.setBoolean("userRemoteWantRemoveActivities", alsoRemoveActivities);
        btc.sendToken(token);
    }

    /**
     * The blocked user's login name travels under the key userRemoteRemoveActivities, not under a
     * login-name key.
     */
    public static void remoteRemoveUserActivities(BaseTokenClient btc, String blockedUserName)
            throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(blockedUserName);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_REMOTE_DELETE_BLOCKED_USER.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userRemoteRemoveActivities", blockedUserName);
        btc.sendToken(token);
    }

    /**
     * The field key begins with an upper-case U, "UnblockedUserLoginName", and receivers must
     * match it exactly.
     */
    public static void remoteUserUnblock(BaseTokenClient btc, String unblockedUserName)
            throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(unblockedUserName);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_UNBLOCK_USER.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("UnblockedUserLoginName", unblockedUserName);
        btc.sendToken(token);
    }

    /**
     * Both dates are formatted as dd/MM/yyyy and sent as userActivitiesStartDate and
     * userActivitiesEndDate.
     */
    public static void getSubadminEventList(BaseTokenClient btc, Date startDate, Date endDate)
            throws WebSocketException, ParametresException {
        MgpUtils.isNullObject(startDate);
        MgpUtils.isNullObject(endDate);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_SUB_ADMIN_EVENT_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userActivitiesStartDate", sdf.format(startDate));
        token.setString("userActivitiesEndDate", sdf.format(endDate));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Uses the same token type as getUserFriendList but sends paging fields instead of a login
     * name; pageSize must be at least 1.
     */
    static public void getUserFriendsWithRemote(BaseTokenClient btc, int pageIndex, int pageSize) throws WebSocketException, ParametresException {
        if (pageSize < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_USER_FRIEND_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setInteger("pageIndex", pageIndex);
        token.setInteger("pageSize", pageSize);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Same paging rule as the other list requests: pageSize must be at least 1, and pageIndex is
     * sent unchecked.
     */
    static public void getSubAdminList(BaseTokenClient btc, int pageIndex, int pageSize) throws WebSocketException, ParametresException {
        if (pageSize < 1) {
            throw new ParametresException(ParameterErrorCode.UNEXPECTED_VALUE);
        }
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_SUB_ADMIN_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setInteger("pageIndex", pageIndex);
        token.setInteger("pageSize", pageSize);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * The search query is sent as a JSON string, so a null query becomes "null".
     */
    static public void getLastUserMessages(BaseTokenClient btc, String loginName, SearchQuery searchQuery) throws WebSocketException, ParametresException, JsonProcessingException {
        MgpUtils.isEmptyString(loginName);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_LAST_USER_MESSAGES.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userLoginName", loginName);
        ObjectMapper mapper = new ObjectMapper();
        token.setString("searchQuery", mapper.writeValueAsString(searchQuery));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * groupId is not range-checked here and goes out as a decimal string under userGroupId
     * together with the JSON search query.
     */
    static public void getLastGroupMessages(BaseTokenClient btc, long groupId, SearchQuery searchQuery) throws WebSocketException, ParametresException, JsonProcessingException {
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_LAST_GROUP_MESSAGES.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userGroupId", String.valueOf(groupId));
        ObjectMapper mapper = new ObjectMapper();
        token.setString("searchQuery", mapper.writeValueAsString(searchQuery));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Sends the delete-user token type. It reuses the userRemoteWantRemoveActivities key that
     * remoteUserBlock sends, but names the user under userPermanentBlockedUserLoginName.
     */
    static public void permanentUserBlock(BaseTokenClient btc, String blockedUserName, Boolean alsoRemoteDeleteActivities) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(blockedUserName);
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_DELETE_USER.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userPermanentBlockedUserLoginName", blockedUserName);
        token.setBoolean("userRemoteWantRemoveActivities", alsoRemoteDeleteActivities);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * The whole group object is serialised to JSON under userGroup rather than sent as its id
     * alone.
     */
    static public void getUserGroupAesKey(BaseTokenClient btc, TokenObjUserGroup group) throws ParametresException, JsonProcessingException, WebSocketException {
        MgpUtils.isNullObject(group);
        ObjectMapper mapper = new ObjectMapper();
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_USER_GROUP_AES_KEY.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userGroup", mapper.writeValueAsString(group));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Carries only the context name, so the token type alone selects what is requested.
     */
    static public void getSuperAdminPublicKey(BaseTokenClient btc) throws WebSocketException {
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_SUPER_ADMIN_PUBLIC_KEY.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }

    /**
     * Shares its token type with getUserFriendsWithRemote but sends an unchecked login name and no
     * paging fields.
     */
    static public void getUserFriendList(BaseTokenClient btc, String loginName) throws WebSocketException {
        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                Integer.toString(TokenTypes.PluginUserManagement.UM_GET_USER_FRIEND_LIST.getNumber()));
        token.setString("contextName", Plugins.USER_MANAGEMENT.getValue());
        token.setString("userLoginName", loginName);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(token);
        }
        btc.sendToken(token);
    }
}
