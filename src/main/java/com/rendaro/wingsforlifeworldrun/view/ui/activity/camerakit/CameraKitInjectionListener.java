/*
 * When the context becomes available, injects once: generatedComponent() is cast to
 * CameraKitActivityInjector and given this activity cast to CameraKitActivity.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class CameraKitInjectionListener implements OnContextAvailableListener {
    public final CameraKitActivityBase activity;

    public CameraKitInjectionListener(CameraKitActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips injection even if this
            // inject call throws.
            activity.injected = true;
            CameraKitActivityInjector injector = (CameraKitActivityInjector) activity.generatedComponent();
            CameraKitActivity cameraKitActivity = (CameraKitActivity) activity;
            injector.inject(cameraKitActivity);
        }
    }
}
