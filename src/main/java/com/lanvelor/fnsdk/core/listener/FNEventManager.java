/*
 * Process-wide registry from event names to listeners. notifyAll calls each listener registered
 * for a name, in registration order, on the caller's thread; a listener added twice is called
 * twice. Both methods hold the instance lock. A listener must not register another listener for
 * the same event from inside onEvent, because that list is being iterated.
 */
package com.lanvelor.fnsdk.core.listener;

import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FNEventManager {

	public interface FNEventListener {
		void onEvent(String eventName, SsjjFNParams params);
	}

	private static final FNEventManager instance = new FNEventManager();
	private final Map<String, List<FNEventListener>> listeners = new HashMap<>();

	public static FNEventManager getInstance() {
		return instance;
	}

	public synchronized void addListener(String eventName, FNEventListener listener) {
		List<FNEventListener> list = listeners.get(eventName);
		if (list == null) {
			listeners.put(eventName, list = new ArrayList<>());
		}
		list.add(listener);
	}

	public synchronized void notifyAll(String eventName, SsjjFNParams params) {
		if (listeners.containsKey(eventName)) {
			for (FNEventListener listener : listeners.get(eventName)) {
				listener.onEvent(eventName, params);
			}
		}
	}
}
