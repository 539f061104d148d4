/*
 * Retrofit service with three upload endpoints: business analytics batches, operational metrics
 * and view events. Each method takes one request model and returns a Call<Void>, so callers see
 * only the response status and error body.
 */
package com.belrorix.corekit.metrics;

import com.belrorix.corekit.metrics.models.Metrics;
import com.belrorix.corekit.metrics.models.ServerEventBatch;
import com.belrorix.corekit.models.SnapKitStorySnapViews;

import retrofit2.Call;

public interface MetricsClient {
    @za.o_2("/v1/sdk/metrics/business")
    Call<Void> postAnalytics(@za.a_2 ServerEventBatch metrics);

    @za.o_2("/v1/sdk/metrics/operational")
    Call<Void> postOperationalMetrics(@za.a_2 Metrics metrics);

    @za.o_2("/v1/stories/app/view")
    Call<Void> postViewEvents(@za.a_2 SnapKitStorySnapViews request);
}
