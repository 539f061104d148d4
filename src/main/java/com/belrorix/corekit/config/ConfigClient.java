package com.belrorix.corekit.config;

import com.belrorix.corekit.internal.ConfigRequest;

import retrofit2.Call;
import za.o_2;

public interface ConfigClient {

    @o_2("/v1/config")
    Call<GraphQlResponse<ConfigPayload>> fetchConfig(@za.a_2 ConfigRequest request);
}
