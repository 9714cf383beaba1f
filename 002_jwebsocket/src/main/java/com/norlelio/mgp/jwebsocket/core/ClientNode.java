/*
 * Keeps a token-based WebSocket client connected to one server, with optional background threads
 * for reconnecting and pinging. The constructor builds the URL and wraps the listeners in a
 * ClientMessages. It then starts either the reconnect loop or a single connect attempt.
 * autoConnect closes any current client and opens a new BaseTokenClient on a new thread, and
 * safeCloseConnection clears both loop flags and force-closes the client. mClient is shared by the
 * caller, the connection threads and the ping thread.
 */
package com.norlelio.mgp.jwebsocket.core;

import com.norlelio.mgp.jwebsocket.listeners.WebSocketListeners;
import com.norlelio.mgp.security.certificate.CertificationFactory;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import org.apache.log4j.Logger;
import org.jwebsocket.api.MGPCertificateException;
import org.jwebsocket.client.token.BaseTokenClient;
import org.jwebsocket.kit.IsAlreadyConnectedException;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;

public class ClientNode {

    private static Logger log = Logger.getLogger(ClientNode.class);

    /**
     * Replaced on every autoConnect call, and null from the start of a reconnect until its thread
     * builds the new client.
     */
    private BaseTokenClient mClient = null;
    private ClientMessages listener = null;
    /**
     * Seconds slept between ping rounds.
     */
    private long pingTime = 25;
    /**
     * Seconds slept between connection checks in the reconnect loop.
     */
    private long reconnectTime = 15;
    /**
     * Keeps the ping loop running, and makes startPinging return early while a ping loop is
     * already active.
     */
    private boolean sendPing;
    /**
     * Volatile because the reconnect thread reads it on every round while other threads clear it.
     */
    private volatile boolean autoReconnect = false;
    private String url;
    private String userName;
    /**
     * Taken once from the current time in milliseconds and reused as the client id on every
     * reconnect.
     */
    private String id;
    private int executorPoolThreadSize = -1;
    private int executorTaskAwaitTimeout = -1;

    // Server certificate trusted as certificate authority for the WebSocket connection
    private static final String base64CertificateWebSocket =
        "MIIDoDCCAogCCQDM5wwI5mBe6TANBgkqhkiG9w0BAQsFADCBkTELMAkGA1UEBhMC\n" +
            "VFIxEzARBgNVBAgTClNvbWUtU3RhdGUxETAPBgNVBAcTCElzdGFuYnVsMQ4wDAYD\n" +
            "VQQKEwVOZXRhczEMMAoGA1UECxMDTVNQMRowGAYDVQQDExFOb3ZhIE1TUCBieSBO\n" +
            "ZXRhczEgMB4GCSqGSIb3DQEJARYRbm92YUBuZXRhcy5jb20udHIwHhcNMTgwMTIz\n" +
            "MTM0MjU2WhcNMjAwMTIzMTM0MjU2WjCBkTELMAkGA1UEBhMCVFIxEzARBgNVBAgT\n" +
            "ClNvbWUtU3RhdGUxETAPBgNVBAcTCElzdGFuYnVsMQ4wDAYDVQQKEwVOZXRhczEM\n" +
            "MAoGA1UECxMDTVNQMRowGAYDVQQDExFOb3ZhIE1TUCBieSBOZXRhczEgMB4GCSqG\n" +
            "SIb3DQEJARYRbm92YUBuZXRhcy5jb20udHIwggEiMA0GCSqGSIb3DQEBAQUAA4IB\n" +
            "DwAwggEKAoIBAQCgJJqN/RDT0c61R2I1XoOQzWQNLhTVMfjdjoI2BrJs9NAUConl\n" +
            "OMvqYTlRvBFbXZzpUtcfmTmFWRCMVwrf1XKQ2VKuquW1zvEeQWz////z5eOVkYab\n" +
            "3xCrqQNUL+A8amPhbRxktk9u4W2xv71Dt61pg7gCe0Qr67plHZajEL4FvhJiu711\n" +
            "cY2mlNgZtcEuA8idVY5EhKQNm7BVl5/r95+GDQ538rlijCHwPIOsGGikiROHFCkD\n" +
            "FYPO4H/3M51n6rMUkpolATLxSgRZl5gKs3plwrmnN89UibNKRs4dnEWpcnu5S/C1\n" +
            "RvPA/5mxSyded5T1JziQ181lZ9j0LqZM7jc/AgMBAAEwDQYJKoZIhvcNAQELBQAD\n" +
            "ggEBAJ4EYXU5ko9WLbbwizwVYiN8+blQ+tAIueW6RAbudnUKsjlBckjTtV7burhS\n" +
            "XOs+sXCCsPuYhFzSwxueiMMgSdKW5hch8wJG4B+bDS5IFaeLW8y2oQEHwvIj7Xv1\n" +
            "X2ja1AgUQjCFDcVTWvjGhB9f8lTlKjMYjHHPevwJnmp/QEjlrov26gC7MnQKfKXx\n" +
            "8cpr0Z9O+DWFl1Nu4HFVZv/HWlqRt2r3afpQpOB1A7ymgOKsDn03q9152b1KESHI\n" +
            "ufz9soQt/fzbBonvEWacd+6v7M9EEpyDnqDVGnL5znA+Gaffnlk+9fyfB3hngEuI\n" +
            "DKDTmSJ43Ns6ShVbhDja/MhwxMU=\n";

    public ClientNode(boolean secureConnection, String ipAddress, String port, String userName,
                      WebSocketListeners listeners, boolean enableLogs, boolean autoReconnect) throws ParametresException {
        this(secureConnection, ipAddress, port, userName, listeners, enableLogs, autoReconnect, -1 ,-1);
    }

    private ClientNode(boolean secureConnection, String ipAddress, String port, String userName,
                       WebSocketListeners listeners, boolean enableLogs, boolean autoReconnect,
                       int executorPoolThreadSize, int executorTaskAwaitTimeout) throws ParametresException {
        // Rejects missing listeners before any field is set or thread started.
        if (listeners == null || listeners.getMgpDefaultListener() == null) {
            throw new ParametresException("WebSocketListeners", "null", ParameterErrorCode.NULLABLE_ERROR);
        }
        this.id = Long.toString(new Date().getTime());
        this.url = secureConnection ? "wss" : "ws";
        this.url += "://" + ipAddress + ":" + port
            + "/jWebSocket/jWebSocket;maxframesize=3200000";
        this.userName = userName;
        this.autoReconnect = autoReconnect;
        this.executorPoolThreadSize = executorPoolThreadSize;
        // Scaled by 1000 before being handed to the client, so the public constructor's -1 becomes
        // -1000.
        this.executorTaskAwaitTimeout = executorTaskAwaitTimeout * 1000;
        listener = new ClientMessages(listeners, enableLogs);
        // Both branches only start threads, so the constructor returns before the connection is
        // open.
        if (autoReconnect) {
            autoReconnect();
        } else {
            autoConnect();
        }
    }

    /**
     * Does not set the flag itself, so if autoReconnect is false the new thread exits at once.
     */
    public void autoReconnect() {

        // The loop runs until autoReconnect becomes false, which safeCloseConnection sets; until
        // then this thread keeps checking every reconnectTime seconds.
        Thread reconnectThread = new Thread(() -> {
            while (autoReconnect) {
                // Reconnects when no client exists yet or the current one has dropped.
                if (getClient() == null || !getClient().isConnected()) {
                    autoConnect();
                }
                try {
                    TimeUnit.SECONDS.sleep(reconnectTime);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        reconnectThread.start();
    }

    /**
     * Closes the old client on the caller's thread; the new one is built and opened on a separate
     * thread.
     */
    public void autoConnect() {
        if (mClient != null) {
            // Marked as a forced close before closing, the same order safeCloseConnection uses.
            mClient.setForceClose(true);
            mClient.close();
            mClient = null;
        }
        Thread reconnectThread = new Thread(() -> {
            try {
                mClient = new BaseTokenClient(id);
                CertificationFactory certFactory = new CertificationFactory();
                X509Certificate x509CertificateServer =
                    (X509Certificate) certFactory.getCertificateFromBase64(base64CertificateWebSocket);
                // The embedded certificate is added as a trusted authority under this alias before
                // the connection opens.
                mClient.addCertificateAuthority("Example Server CA", x509CertificateServer);
                mClient.setUsername(userName);
                mClient.addListener(listener);
                mClient.setExecutorPoolThreadSize(executorPoolThreadSize);
                mClient.setExecutorTaskAwaitTimeout(executorTaskAwaitTimeout);
                mClient.open(13, url);
            } catch (MGPCertificateException
                | SSLHandshakeException
                | IsAlreadyConnectedException e) {
                // Opening failures are reported through the listener as text, not thrown, because
                // they happen on the background thread.
                listener.processOpeningError(userName + " : LoginPlugin opening problem : " + e.getMessage() + " \nError : " + e);
            } catch (ParametresException e) {
                listener.processOpeningError(userName + " : LoginPlugin opening problem : " + e.getMessage() + " \nError : " + e);
            }
        });
        reconnectThread.start();
    }

    /**
     * Stops the pinging and the reconnect loop, then closes the client, so that onDisconnected
     * fires.
     */
    public void safeCloseConnection() {
        // Clearing autoReconnect stops the reconnect loop from reopening the client on its next
        // check. mClient is left set, so getClient still returns the closed instance.
        stopPinging();
        autoReconnect = false;
        if (mClient != null) {
            mClient.setForceClose(true);
            mClient.close();
        }
    }

    public void sendToken(Token aToken) throws WebSocketException {
         // Requires a client to have been built; while mClient is null this line throws
         // NullPointerException.
         mClient.sendToken(aToken);
    }

    public void startPinging() {
        if (sendPing) {
            return;
        }
        sendPing = true;
        // Each loop round pings and then sleeps pingTime seconds, so a change to pingTime takes
        // effect after the current sleep.
        Thread pingThread = new Thread(() -> {
            while (sendPing) {
                try {
                    // Until the connection thread assigns mClient there is no client, and this
                    // round's ping is skipped.
                    BaseTokenClient client = getClient();
                    if (client != null) {
                        client.ping(true);
                    }
                } catch (WebSocketException e) {
                    // A failed ping ends the ping loop. Without auto-reconnect the connection is
                    // also closed; with it, the reconnect loop opens a new one.
                    stopPinging();
                    log.error(getUserName() + " : WebSocket send Ping request Exception ", e);
                    if (!autoReconnect) {
                        safeCloseConnection();
                    }
                }
                try {
                    TimeUnit.SECONDS.sleep(pingTime);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        pingThread.start();
    }

    public void stopPinging() {
        sendPing = false;
    }

    public boolean isSendPing() {
        return sendPing;
    }

    /**
     * Read by the ping thread at each sleep, so it can be changed while pinging.
     */
    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }

    /**
     * Returns the listeners held by the ClientMessages built in the constructor.
     */
    public WebSocketListeners getPluginListener() {
        return listener.getPluginListener();
    }

    public BaseTokenClient getClient() {
        return mClient;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Exposes the same embedded certificate text that autoConnect trusts.
     */
    public static String getBase64CertificateWebSocket() {
        return base64CertificateWebSocket;
    }
}
