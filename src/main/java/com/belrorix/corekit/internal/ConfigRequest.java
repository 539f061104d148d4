package com.belrorix.corekit.internal;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The body of a kit configuration request: the request's variables (the kit version ...).
 */
public final class ConfigRequest {

    @SerializedName("variables")
    private final Map<?, ?> variables;

    public ConfigRequest(Map<?, ?> variables) {
        this.variables = variables;
    }

    public Map<?, ?> getVariables() {
        return variables;
    }
}
