/*
 * Settles the config fetch that ConfigManager starts. A failed call, an unsuccessful status, a
 * missing body, an absent nested sampleRate or a rate outside 0 to 1 each lead to
 * ConfigManager.notifyFailure. A valid rate is written to the manager's preferences and state is
 * set to 3. Every waiting listener then receives the rate and the list is emptied, all under the
 * manager's lock, which is the same lock requestSampleRate takes.
 */
package com.belrorix.corekit.config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ConfigCallback implements Callback<GraphQlResponse<ConfigPayload>> {
    public final ConfigManager manager;

    public ConfigCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(Call<GraphQlResponse<ConfigPayload>> call, Response<GraphQlResponse<ConfigPayload>> response) {
        if (response == null) {
            ConfigManager.notifyFailure(manager);
            return;
        }
        if (!response.isSuccessful()) {
            ConfigManager.notifyFailure(manager);
            return;
        }

        GraphQlResponse<ConfigPayload> body = response.body();
        if (body == null) {
            ConfigManager.notifyFailure(manager);
            return;
        }

        Double sampleRate;
        // data, config, skateConfig and sampleRate can each be absent from the JSON, so each one
        // is null-checked before the next is read.
        if (body.getData() != null
                && ((ConfigPayload) body.getData()).config != null
                && ((ConfigPayload) body.getData()).config.skateConfig != null
                && ((ConfigPayload) body.getData()).config.skateConfig.sampleRate != null) {
            sampleRate = ((ConfigPayload) body.getData()).config.skateConfig.sampleRate;
            // Only rates between 0 and 1 are accepted.
            if (!(sampleRate >= 0 && sampleRate <= 1)) {
                // For example, 1.5 or -0.1 becomes null here, and so does NaN, because every
                // comparison with NaN is false.
                sampleRate = null;
            }
        } else {
            sampleRate = null;
        }
        if (sampleRate == null) {
            ConfigManager.notifyFailure(manager);
            return;
        }

        ConfigManager configManager = manager;
        double rate = sampleRate;
        // Locking the manager keeps this update from interleaving with requestSampleRate, which is
        // synchronized on the same object.
        synchronized (configManager) {
            // The rate is narrowed to float for storage, so a later read returns the float value;
            // for example 0.1 comes back as 0.10000000149011612.
            configManager.preferences.edit().putFloat("com.snapchat.kit.sdk.core.config.skateSampleRate", (float) rate).apply();
            configManager.state = 3;
            for (SampleRateListener listener : configManager.listeners) {
                listener.onSampleRate(rate);
            }
            // Clearing after the loop means each queued listener is called exactly once for this
            // fetch.
            configManager.listeners.clear();
        }
    }

    @Override
    public final void onFailure(Call<GraphQlResponse<ConfigPayload>> call, Throwable t) {
        ConfigManager.notifyFailure(manager);
    }

}
