/*
 * Gson model for the "config" object, holding its nested "skateConfig" field.
 */
package com.belrorix.corekit.config;

import com.google.gson.annotations.SerializedName;

public class SkateConfigPayload {

    @SerializedName("skateConfig")
    SampleRateConfig skateConfig;

}
