package com.belrorix.corekit.config;

/**
 * Listeners queued during a fetch get one callback and are then dropped.
 */
public interface SampleRateListener {

    /**
     * Called with the fetched sample rate, or with the stored one once it has been fetched.
     */
    void onSampleRate(double sampleRate);

    /**
     * Called when the config fetch fails or yields no valid sample rate.
     */
    void onFailure();

}
