/*
 * Builds and sends the client's call signalling messages as jWebSocket tokens in the system
 * namespace. Each static method checks its required arguments, creates a token of one call type
 * and fills in the routing and call fields. It then logs the token at debug level and passes it to
 * sendToken on the caller's client. The isSecure flag switches the context to the secure call
 * plugin, and for offer and answer it also adds the encrypted SRTP key and its signature. The
 * class keeps no state besides its logger, so the order of start, offer, ringing, answer,
 * candidate and bye is up to the caller.
 */
package com.norlelio.mgp.jwebsocket.messages;

import com.norlelio.mgp.common.signaling.plugin.TokenTypes;
import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import org.apache.log4j.Logger;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

public class ClientCallOperations {
    /**
     * Shared by every method; tokens are only stringified when debug logging is on.
     */
    private static Logger log = Logger.getLogger(ClientCallOperations.class);

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private ClientCallOperations() {
    }
    /**
     * Values for the callStartRequestType field: the side that starts the call sends OFFER, and
     * the other side sends ANSWER.
     */
    private static final String CALL_START_REQUEST_TYPE_ANSWER = "callStartRequestTypeAnswer";
    private static final String CALL_START_REQUEST_TYPE_OFFER = "callStartRequestTypeOffer";

    /**
     * Announces a call to targetUserName before any SDP is exchanged. No callId is sent yet, and
     * isStarter tells the peer which role this side takes.
     */
    public static void reqSendCallStart(BaseTokenClient mClient, boolean isSecure, String targetUserName, boolean isStarter,
            long time) throws WebSocketException, ParametresException {
        // Required-argument check; it runs before the token exists, so an invalid target means
        // nothing is sent.
        MgpUtils.isEmptyString(targetUserName);

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginCall.CALL_START_REQUEST.getValue());

        // The plain call context is written first and then overwritten when isSecure is set. For
        // example, isSecure=true leaves contextName holding the SECURE_CALL plugin value.
        token.setString("contextName", TokenTypes.Plugins.CALL.getValue());
        if (isSecure) {
            token.setString("contextName", TokenTypes.Plugins.SECURE_CALL.getValue());

        }

        token.setString("targetUserName", targetUserName);

        // Example: isStarter=true sends callStartRequestTypeOffer, and isStarter=false sends
        // callStartRequestTypeAnswer.
        if (isStarter) {
            token.setString("callStartRequestType", CALL_START_REQUEST_TYPE_OFFER);
        } else {
            token.setString("callStartRequestType", CALL_START_REQUEST_TYPE_ANSWER);
        }
        // The timestamp travels as a decimal string, for example time=42 becomes "42".
        token.setString("TIME_STAMP", Long.toString(time));

        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        // Any WebSocketException from the send propagates to the caller unchanged.
        mClient.sendToken(token);
    }

    /**
     * Sends the caller's SDP offer for callId. In secure mode it also carries the encrypted SRTP
     * key and its signature, which must both be non-empty.
     */
    public static void reqSendCallOffer(BaseTokenClient mClient, boolean isSecure, String targetUserName, String callId,
            String callType, String keyAlgorithmList, String srtpKeyEnc, String srtpKeyEncSign, String sdp, long time)
            throws WebSocketException, ParametresException {

        MgpUtils.isEmptyString(targetUserName);
        MgpUtils.isEmptyString(callId);
        MgpUtils.isEmptyString(callType);

        MgpUtils.isEmptyString(sdp);

        // Secure offers are rejected before any token is built if either key field is empty. The
        // ParametresException names the offending field and uses NULLABLE_ERROR.
        if (isSecure) {
            if (MgpUtils.isEmpty(srtpKeyEnc)) {
                throw new ParametresException("srtpKeyEnc", srtpKeyEnc, ParameterErrorCode.NULLABLE_ERROR);
            }
            if (MgpUtils.isEmpty(srtpKeyEncSign)) {
                throw new ParametresException("srtpKeyEncSign", srtpKeyEncSign, ParameterErrorCode.NULLABLE_ERROR);
            }
        }

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginCall.CALL_OFFER.getValue());

        token.setString("contextName", TokenTypes.Plugins.CALL.getValue());
        if (isSecure) {
            token.setString("contextName", TokenTypes.Plugins.SECURE_CALL.getValue());
        }
        token.setString("targetUserName", targetUserName);
        token.setString("callId", callId);

        token.setString("callType", callType);
        // keyAlgorithmList is copied as given; no emptiness check is made on it.
        token.setString("keyAlgorithmList", keyAlgorithmList);
        // The key fields are only added for secure calls, so a plain offer carries no
        // encryptedSRTPKey or signOfEncryptedSRTPKey fields even if values are passed.
        if (isSecure) {
            token.setString("encryptedSRTPKey", srtpKeyEnc);
            token.setString("signOfEncryptedSRTPKey", srtpKeyEncSign);
        }
        // The session description goes under the field name call_sdp.
        token.setString("call_sdp", sdp);

        token.setString("TIME_STAMP", Long.toString(time));

        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        mClient.sendToken(token);
    }

    /**
     * Tells the caller that the callee's side is ringing for callId. Only routing fields and a
     * timestamp are sent.
     */
    public static void reqSendCallRinging(BaseTokenClient mClient, boolean isSecure, String targetUserName, String callId,
            long time) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(callId);
        MgpUtils.isEmptyString(targetUserName);

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginCall.CALL_RINGING.getValue());
        token.setString("contextName", TokenTypes.Plugins.CALL.getValue());
        if (isSecure) {
            token.setString("contextName", TokenTypes.Plugins.SECURE_CALL.getValue());

        }

        token.setString("targetUserName", targetUserName);
        token.setString("callId", callId);
        token.setString("TIME_STAMP", Long.toString(time));

        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        mClient.sendToken(token);
    }

    /**
     * Mirror of the offer for the answering side, using the CALL_ANSWER type and the same field
     * names.
     */
    public static void reqSendCallAnswer(BaseTokenClient mClient, boolean isSecure, String targetUserName, String callId,
            String callType, String keyAlgorithmList, String srtpKeyEnc, String srtpKeyEncSign, String sdp, long time)
            throws WebSocketException, ParametresException {

        MgpUtils.isEmptyString(targetUserName);
        MgpUtils.isEmptyString(callId);
        MgpUtils.isEmptyString(callType);

        MgpUtils.isEmptyString(sdp);
        // In secure mode the key and signature go through the same empty-string helper as the
        // other required fields, rather than the explicit throws used in the offer.
        if (isSecure) {
            MgpUtils.isEmptyString(srtpKeyEnc);
            MgpUtils.isEmptyString(srtpKeyEncSign);
        }

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginCall.CALL_ANSWER.getValue());
        token.setString("contextName", TokenTypes.Plugins.CALL.getValue());
        if (isSecure) {
            token.setString("contextName", TokenTypes.Plugins.SECURE_CALL.getValue());
        }

        token.setString("targetUserName", targetUserName);
        token.setString("callId", callId);
        token.setString("callType", callType);
        token.setString("keyAlgorithmList", keyAlgorithmList);

        if (isSecure) {
            token.setString("encryptedSRTPKey", srtpKeyEnc);
            token.setString("signOfEncryptedSRTPKey", srtpKeyEncSign);
        }
        token.setString("call_sdp", sdp);
        token.setString("TIME_STAMP", Long.toString(time));

        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        mClient.sendToken(token);

    }

    /**
     * Sends one connectivity candidate for callId. All three candidate fields are required.
     */
    public static void reqSendCallCandidate(BaseTokenClient mClient, boolean isSecure, String targetUserName,
            String callId, String callCandidateId, String callCandidateLabel, String callCandidateSdp,
            long time) throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(targetUserName);
        MgpUtils.isEmptyString(callId);
        MgpUtils.isEmptyString(callCandidateId);
        MgpUtils.isEmptyString(callCandidateLabel);
        MgpUtils.isEmptyString(callCandidateSdp);

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginCall.CALL_CANDIDATE.getValue());
        token.setString("contextName", TokenTypes.Plugins.CALL.getValue());
        if (isSecure) {
            token.setString("contextName", TokenTypes.Plugins.SECURE_CALL.getValue());
        }
        token.setString("targetUserName", targetUserName);
        token.setString("callId", callId);
        token.setString("callCandidateId", callCandidateId);
        token.setString("callCandidateLabel", callCandidateLabel);
        // The candidate text is sent under callCandidateCandidate, not under a name derived from
        // the parameter.
        token.setString("callCandidateCandidate", callCandidateSdp);
        token.setString("TIME_STAMP", Long.toString(time));
        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        mClient.sendToken(token);
    }

    /**
     * Ends callId with targetUserName. Unlike the other call messages, it carries no TIME_STAMP
     * field.
     */
    public static void reqSendCallBye(BaseTokenClient mClient, boolean isSecure, String targetUserName, String callId)
            throws WebSocketException, ParametresException {
        MgpUtils.isEmptyString(targetUserName);
        MgpUtils.isEmptyString(callId);

        Token token = TokenFactory.createToken("org.jwebsocket.plugins.system",
                TokenTypes.PluginCall.CALL_BYE.getValue());
        token.setString("contextName", TokenTypes.Plugins.CALL.getValue());
        if (isSecure) {
            token.setString("contextName", TokenTypes.Plugins.SECURE_CALL.getValue());
        }
        token.setString("targetUserName", targetUserName);
        token.setString("callId", callId);

        if (log.isDebugEnabled()) {
            log.debug(token);
        }
        mClient.sendToken(token);
    }
}
