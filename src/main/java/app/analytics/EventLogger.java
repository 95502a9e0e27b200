/*
 * Drops events whose origin, parameters or name EventFilter rejects, and passes the rest to the
 * i0_2 held in h by wrapping them in a q0_2. registerEvent keeps at most one handler per origin in
 * pendingEvents. It builds a handler only for "fiam" and "clx", registers it with h through an
 * EventTask, and returns Result(1); in every other case it returns null.
 */
package app.analytics;

import app.analytics.tasks.Result;

import shared.ClickCallback;
import shared.EventHolder;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.q0_2;

import checks.Checks;

import events.EventFilter;
import events.EventTask;

import app.remoteconfig.Holder;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class EventLogger implements EventSink {

	public static volatile EventLogger instance;
	public final Holder h;
	public final ConcurrentHashMap pendingEvents;

	public EventLogger(Holder holder) {
		Checks.notNull(holder);
		this.h = holder;
		this.pendingEvents = new ConcurrentHashMap();
	}

	@Override
	public final void logEvent(String originApp, String name, Bundle params) {
		if (EventFilter.excludedOrigins.contains(originApp)) {
			return;
		}
		if (!EventFilter.paramsAllowed(name, params)) {
			return;
		}
		if (!EventFilter.eventAllowed(originApp, name, params)) {
			return;
		}
		// For origin "clx" and event "_ae", "_r" is set to 1 in the caller's params Bundle itself
		// before the event is sent on.
		if ("clx".equals(originApp) && "_ae".equals(name)) {
			params.putLong("_r", 1L);
		}
		i0_2 h = (i0_2) this.h.value;
		h.getClass();
		h.e(new q0_2(h, originApp, name, params, true));
	}

	@Override
	public final Result registerEvent(String appId, ClickCallback callback) {
		if (EventFilter.excludedOrigins.contains(appId)) {
			return null;
		}

		// An origin that already has a non-null handler stored is refused with null; an empty
		// appId skips this check.
		if (!appId.isEmpty() && pendingEvents.containsKey(appId) && pendingEvents.get(appId) != null) {
			return null;
		}

		Object handler = null;
		if ("fiam".equals(appId)) {
			EventHolder eventHolder = new EventHolder(4);
			handler = eventHolder;
			eventHolder.callback=callback;
			// The EventTask kind is 0 for the "fiam" handler and 1 for the "clx" handler.
			this.h.register(new EventTask(0, handler));
			eventHolder.listeners = new HashSet();
		} else if ("clx".equals(appId)) {
			Holder holder = new Holder(18,false);
			handler = holder;
			holder.value=callback;
			this.h.register(new EventTask(1, handler));
		}

		// Any origin other than "fiam" or "clx" leaves handler null, so nothing is stored and null
		// is returned.
		if (handler != null) {
			this.pendingEvents.put(appId, handler);
			return new Result(1);
		}
		return null;
	}
}
