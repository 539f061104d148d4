/*
 * Gson model for the response's data object, holding its nested "config" field.
 */
package com.belrorix.corekit.config;

import com.google.gson.annotations.SerializedName;

public class ConfigPayload {

    @SerializedName("config")
    SkateConfigPayload config;
}
