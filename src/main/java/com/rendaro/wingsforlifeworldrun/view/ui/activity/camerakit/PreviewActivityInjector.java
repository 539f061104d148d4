/*
 * Interface with one method that receives a PreviewActivity instance to inject.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit;

/**
 * Injects an activity.
 */

public interface PreviewActivityInjector {
    void inject(PreviewActivity previewActivity);
}
