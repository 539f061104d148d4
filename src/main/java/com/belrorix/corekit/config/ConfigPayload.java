package com.belrorix.corekit.config;

public class ConfigPayload {

    /**
     * May be null. The callback treats that as a failed fetch.
     */
    @b7.b_2("config")
    SkateConfigPayload config;
}
