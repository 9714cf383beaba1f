package org.jwebsocket.client.token;

import java.io.IOException;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import com.fasterxml.jackson.core.JsonProcessingException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.jwebsocket.api.MGPCertificateException;
import org.jwebsocket.api.WebSocketClientEvent;
import org.jwebsocket.api.WebSocketClientTokenListener;
import org.jwebsocket.kit.IsAlreadyConnectedException;
import org.jwebsocket.kit.WebSocketException;
import org.jwebsocket.token.Token;
import org.jwebsocket.token.TokenFactory;

/**
 * Replacement for the jWebSocket token client. It hands the socket work to Java-WebSocket: each
 * text frame is one JSON token, and every listener gets it on this client's executor.
 */
public class BaseTokenClient {

	private final String id;
	private final List<WebSocketClientTokenListener> listeners = new CopyOnWriteArrayList<>();
	private final KeyStore authorities;
	private volatile WebSocketClient socket;
	private ExecutorService executor;
	private int executorPoolThreadSize = -1;
	private int executorTaskAwaitTimeout = -1;
	private boolean forceClose;
	private String username;

	public BaseTokenClient(String id) {
		this.id = id;
		try {
			authorities = KeyStore.getInstance(KeyStore.getDefaultType());
			authorities.load(null, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void addListener(WebSocketClientTokenListener listener) {
		listeners.add(listener);
	}

	public void addCertificateAuthority(String alias, X509Certificate certificate) {
		try {
			authorities.setCertificateEntry(alias, certificate);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Connects and returns once the connection is up. A connection that cannot be made is
	 * reported to the listeners as closed; a refused server certificate is thrown.
	 */
	public void open(int version, String url)
			throws IsAlreadyConnectedException, MGPCertificateException, SSLHandshakeException {
		if (isConnected()) {
			throw new IsAlreadyConnectedException(username + " is already connected");
		}
		executor = executorPoolThreadSize > 0 ? Executors.newFixedThreadPool(executorPoolThreadSize)
				: Executors.newSingleThreadExecutor();
		URI uri = URI.create(url);
		WebSocketClient client = new WebSocketClient(uri) {
			@Override
			public void onOpen(ServerHandshake handshake) {
				notifyListeners(listener -> listener.processOpened(event()));
			}

			@Override
			public void onMessage(String message) {
				try {
					Token token = Token.fromJson(message);
					notifyListeners(listener -> listener.processToken(event(), token));
				} catch (JsonProcessingException e) {
					// a frame that is not a JSON token is dropped
				}
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				notifyListeners(listener -> listener.processClosed(event()));
			}

			@Override
			public void onError(Exception e) {
				// every failure also ends in onClose, which tells the listeners
			}
		};
		socket = client;
		try {
			if (url.startsWith("wss")) {
				client.setSocket(handshakeTls(uri));
			}
			client.connectBlocking();
		} catch (SSLHandshakeException e) {
			throw e;
		} catch (IOException e) {
			notifyListeners(listener -> listener.processClosed(event()));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Opens the TLS socket and completes its handshake, trusting only the added authorities. */
	private SSLSocket handshakeTls(URI uri) throws IOException, MGPCertificateException {
		SSLContext context;
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init(authorities);
			context = SSLContext.getInstance("TLS");
			context.init(null, factory.getTrustManagers(), null);
		} catch (GeneralSecurityException e) {
			throw new MGPCertificateException("no usable certificate authority", e);
		}
		SSLSocket sslSocket = (SSLSocket) context.getSocketFactory().createSocket(uri.getHost(), uri.getPort());
		SSLParameters parameters = sslSocket.getSSLParameters();
		parameters.setEndpointIdentificationAlgorithm("HTTPS");
		sslSocket.setSSLParameters(parameters);
		try {
			sslSocket.startHandshake();
		} catch (IOException e) {
			sslSocket.close();
			throw e;
		}
		return sslSocket;
	}

	private WebSocketClientEvent event() {
		return new WebSocketClientEvent(id);
	}

	private void notifyListeners(Consumer<WebSocketClientTokenListener> call) {
		for (WebSocketClientTokenListener listener : listeners) {
			try {
				executor.execute(() -> call.accept(listener));
			} catch (RejectedExecutionException e) {
				call.accept(listener);
			}
		}
	}

	public boolean isConnected() {
		return socket != null && socket.isOpen();
	}

	public void sendToken(Token token) throws WebSocketException {
		WebSocketClient client = socket;
		if (client == null || !client.isOpen()) {
			throw new WebSocketException(username + " is not connected");
		}
		client.send(token.toJson());
	}

	public void ping(boolean echo) throws WebSocketException {
		Token token = TokenFactory.createToken("org.jwebsocket.plugins.system", "ping");
		token.setBoolean("echo", echo);
		sendToken(token);
	}

	/**
	 * Closes the connection, then waits up to the task await timeout for the listener tasks.
	 */
	public void close() {
		WebSocketClient client = socket;
		if (client == null) {
			return;
		}
		try {
			if (forceClose) {
				client.closeBlocking();
			} else {
				client.close();
			}
			executor.shutdown();
			if (executorTaskAwaitTimeout > 0) {
				executor.awaitTermination(executorTaskAwaitTimeout, TimeUnit.MILLISECONDS);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void setForceClose(boolean forceClose) {
		this.forceClose = forceClose;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setExecutorPoolThreadSize(int executorPoolThreadSize) {
		this.executorPoolThreadSize = executorPoolThreadSize;
	}

	public void setExecutorTaskAwaitTimeout(int executorTaskAwaitTimeout) {
		this.executorTaskAwaitTimeout = executorTaskAwaitTimeout;
	}
}
