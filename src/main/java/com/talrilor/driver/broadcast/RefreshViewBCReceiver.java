/*
 * Keeps one listener per key, in insertion order; adding under an existing key replaces that key's
 * listener. onReceive never reads the intent and calls every listener in order.
 */
package com.talrilor.driver.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * On "UPDATE_VALIDATEINFO_SUCCESS" asks every screen that registered a listener to refresh.
 */
public class RefreshViewBCReceiver extends BroadcastReceiver {
    private static final RefreshViewBCReceiver INSTANCE = new RefreshViewBCReceiver();
    private final Map<String, RefreshListener> listeners = new LinkedHashMap<>();

    public interface RefreshListener {
        void onRefresh();
    }

    public static RefreshViewBCReceiver getInstance() {
        return INSTANCE;
    }

    public void addOnRefresh(String key, RefreshListener listener) {
        listeners.put(key, listener);
    }

    public void delOnRefresh(String key, RefreshListener listener) {
        // Removes the entry only while the key still maps to this very listener, so a late removal
        // from an old screen leaves a newer listener under the same key in place.
        if (listeners.get(key) == listener) {
            listeners.remove(key);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Iterates over a copy, so a listener may add or remove listeners inside onRefresh without
        // a ConcurrentModificationException.
        for (RefreshListener listener : new ArrayList<>(listeners.values())) {
            listener.onRefresh();
        }
    }
}
