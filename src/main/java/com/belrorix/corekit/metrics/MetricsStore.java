package com.belrorix.corekit.metrics;

import java.util.ArrayList;

/**
 * Storage and transport for one kind of queued item. MetricsQueue passes pending plus in-flight
 * items to save, so save must replace earlier content, not add to it.
 */
public interface MetricsStore<T> {

    /**
     * Write a list of items to local storage
     *
     * @param metrics the metrics to write
     */
    void save(ArrayList metrics);

    /**
     * Upload a list of metrics objects
     *
     * @param metrics the metrics to upload
     */
    void upload(ArrayList metrics, MetricsStore.UploadCallback metricsCallback);

    /**
     * Load any saved items
     *
     * @return List of saved items
     */
    ArrayList load();

    /**
     * One of these is called for each upload.
     */
    interface UploadCallback {

        /**
         * Called on a successful upload
         */
        void onSuccess();

        /**
         * Called when the upload failed with an I/O error
         */
        void onFailure();

        /**
         * Called when the upload failed with any other error or the response was unsuccessful
         */
        void onRetry();
    }
}
