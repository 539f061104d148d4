package com.belrorix.corekit.config;

public class SampleRateConfig {
    @b7.b_2("sampleRate")
    Double sampleRate;
}
