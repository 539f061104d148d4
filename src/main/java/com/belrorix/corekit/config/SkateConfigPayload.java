package com.belrorix.corekit.config;

public class SkateConfigPayload {

    /**
     * May be null. The callback treats that as a failed fetch.
     */
    @b7.b_2("skateConfig")
    SampleRateConfig skateConfig;

}
