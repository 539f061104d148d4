/*
 * Maps the Retrofit result of a view upload to UploadCallback outcomes in the same way as the
 * operational callback. A successful response reports success. An IOException in transport reports
 * failure, so the batch is requeued with unchanged retry counts. Anything else reports retry,
 * which gives each event at most one more attempt.
 */
package com.belrorix.corekit.metrics;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ViewUploadCallback implements Callback {
    public final MetricsStore.UploadCallback callback;

    public ViewUploadCallback(MetricsStore.UploadCallback metricsCallback) {
        callback = metricsCallback;
    }

    @Override
    public void onResponse(Call _call, Response response) {
        if (response.isSuccessful()) {
            callback.onSuccess();
        } else {
            try {
                new Error(response.errorBody().string());
                callback.onRetry();
            } catch (IOException | NullPointerException e) {
                new Error("response unsuccessful");
                callback.onRetry();
            }
        }
    }

    @Override
    public void onFailure(Call _call, Throwable t) {
        if (t instanceof IOException) {
            callback.onFailure();
        } else {
            new Error(t);
            callback.onRetry();
        }
    }
}
