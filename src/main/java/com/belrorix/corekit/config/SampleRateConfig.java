/*
 * Gson model for the "skateConfig" object; sampleRate stays null when the field is absent.
 */
package com.belrorix.corekit.config;

import com.google.gson.annotations.SerializedName;

public class SampleRateConfig {
    @SerializedName("sampleRate")
    Double sampleRate;
}
