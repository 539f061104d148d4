/*
 * Fetches the sample rate and shares it among callers. Once a fetch has succeeded,
 * requestSampleRate answers at once from preferences. Before that, it queues the listener and
 * starts a fetch only when none is running. ConfigCallback or notifyFailure then settles every
 * queued listener and sets state, under this object's lock.
 */
package com.belrorix.corekit.config;

import android.content.SharedPreferences;

import com.belrorix.corekit.internal.ConfigRequest;

import java.util.ArrayList;

public final class ConfigManager {
    public final ConfigClient configClient;
    public final SharedPreferences preferences;
    /**
     * Holds the listeners waiting on the current fetch; it is only touched under this object's
     * lock and is emptied when the fetch settles.
     */
    public final ArrayList<SampleRateListener> listeners = new ArrayList<>();

    // 1: idle or failed, 2: fetching, 3: sample rate stored
    public int state = 1;

    public ConfigManager(ConfigClient configClient,
                         SharedPreferences preferences) {
        this.configClient = configClient;
        this.preferences = preferences;
    }

    public final synchronized void requestSampleRate(SampleRateListener sampleRateListener) {
        if (state == 3) {
            try {
                // The listener is called synchronously, while this method still holds the lock.
                sampleRateListener.onSampleRate(preferences.getFloat("com.snapchat.kit.sdk.core.config.skateSampleRate", 0.0f));
            } catch (ClassCastException e) {
                // The stored value has an unexpected type; nothing is reported.
            }

            return;
        }

        // A listener added while a fetch is running waits for it; for example, two calls made
        // before the reply both get the same single result.
        listeners.add(sampleRateListener);

        // We are already requesting the config
        if (state == 2) {
            return;
        }

        state = 2;

        ConfigParams params = new ConfigParams();
        configClient
                .fetchConfig(new ConfigRequest(params))
                .enqueue(new ConfigCallback(this));
    }

    /**
     * Static so that ConfigCallback can call it; resetting state to 1 makes the next
     * requestSampleRate start a new fetch.
     */
    public static void notifyFailure(ConfigManager configManager) {
        synchronized (configManager) {
            configManager.state = 1;
            for (SampleRateListener listener : configManager.listeners) {
                listener.onFailure();
            }
            configManager.listeners.clear();
        }
    }
}
