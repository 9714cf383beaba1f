package com.norlelio.mgp.jwebsocket;

import static org.junit.jupiter.api.Assertions.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.norlelio.mgp.jwebsocket.core.ClientNode;
import com.norlelio.mgp.jwebsocket.listeners.CallListener;
import com.norlelio.mgp.jwebsocket.listeners.ContactListeners;
import com.norlelio.mgp.jwebsocket.listeners.DefaultListener;
import com.norlelio.mgp.jwebsocket.listeners.GroupMessageListener;
import com.norlelio.mgp.jwebsocket.listeners.LiListener;
import com.norlelio.mgp.jwebsocket.listeners.MessageListener;
import com.norlelio.mgp.jwebsocket.listeners.PortalListener;
import com.norlelio.mgp.jwebsocket.listeners.RegistrationListener;
import com.norlelio.mgp.jwebsocket.listeners.UserCreateListener;
import com.norlelio.mgp.jwebsocket.listeners.UserManagementListener;
import com.norlelio.mgp.jwebsocket.listeners.WebSocketListeners;

/**
 * Test helper: one caller's listeners, all recording each callback by name with its arguments.
 */
final class Recorder implements InvocationHandler {

	private final List<Object[]> calls = new ArrayList<>();

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		// Object methods are answered here so the proxies work in equals, hash-based collections
		// and printing without being recorded as callbacks.
		if (method.getDeclaringClass() == Object.class) {
			return method.getName().equals("equals") ? proxy == args[0]
					: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "Recorder";
		}
		// No-argument callbacks arrive with null args; an empty array keeps what await returns
		// non-null.
		calls.add(new Object[] { method.getName(), args == null ? new Object[0] : args });
		// Wakes every waiting await so it rescans the list.
		notifyAll();
		return null;
	}

	/** Waits for the next callback of that name and returns its arguments. */
	synchronized Object[] await(String name) throws InterruptedException {
		// Five-second deadline per call; a missing callback fails the test and lists what did
		// arrive.
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			for (Object[] call : calls) {
				if (call[0].equals(name)) {
					// Removing the first match makes repeated awaits consume same-named callbacks
					// in arrival order. Returning right after the removal means the loop never
					// touches the list again.
					calls.remove(call);
					return (Object[]) call[1];
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				fail("no " + name + " among " + names());
			}
			// Spurious or unrelated wakeups fall back into the loop, which rechecks and recomputes
			// the time left.
			wait(left);
		}
	}

	/**
	 * Returns a copy, so callers can hold it while callbacks keep arriving.
	 */
	synchronized List<String> names() {
		List<String> names = new ArrayList<>();
		calls.forEach(call -> names.add((String) call[0]));
		return names;
	}

	synchronized void clear() {
		calls.clear();
	}

	private <T> T proxy(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this));
	}

	/**
	 * Every listener is set, so any routed callback lands in this one recorder.
	 */
	WebSocketListeners listeners() throws Exception {
		WebSocketListeners listeners = new WebSocketListeners(proxy(DefaultListener.class));
		listeners.setMgpContactListeners(proxy(ContactListeners.class));
		listeners.setMgpCallListener(proxy(CallListener.class));
		listeners.setMgpMessageListener(proxy(MessageListener.class));
		listeners.setMgpUserCreateListener(proxy(UserCreateListener.class));
		listeners.setMgpLiListener(proxy(LiListener.class));
		listeners.setMgpPortalListener(proxy(PortalListener.class));
		listeners.setMgpUserManagementListener(proxy(UserManagementListener.class));
		listeners.setMgpRegistrationListener(proxy(RegistrationListener.class));
		listeners.setMgpGroupMessageListener(proxy(GroupMessageListener.class));
		return listeners;
	}

	/** Connects a node for the user to the port and waits for onConnected. */
	ClientNode connect(int port, String userName) throws Exception {
		// onConnected is awaited before returning, so nothing is sent on a node that is not yet
		// connected.
		ClientNode node = new ClientNode(false, "127.0.0.1", Integer.toString(port), userName, listeners(), false, false);
		await("onConnected");
		return node;
	}
}
