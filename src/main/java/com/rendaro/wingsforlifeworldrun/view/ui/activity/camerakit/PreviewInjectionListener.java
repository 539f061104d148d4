/*
 * When the context becomes available, injects once: generatedComponent() is cast to
 * PreviewActivityInjector and given this activity cast to PreviewActivity.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class PreviewInjectionListener implements OnContextAvailableListener {
    public final PreviewActivityBase activity;

    public PreviewInjectionListener(PreviewActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips injection even if this
            // inject call throws.
            activity.injected = true;
            PreviewActivityInjector injector = (PreviewActivityInjector) activity.generatedComponent();
            PreviewActivity previewActivity = (PreviewActivity) activity;
            injector.inject(previewActivity);
        }
    }
}
