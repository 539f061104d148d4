package com.rendaro.wingsforlifeworldrun.view.ui.activity.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs once the activity has a context, so the Hilt component is obtained before any injected
 * field is read.
 */
class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivityBase host;

    public MainActivityInjector(MainActivityBase host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag keeps injection to a single pass per instance, even if the listener
        // fires again.
        if (!host.injected) {
            host.injected = true;
            MainEntryPoint entryPoint = (MainEntryPoint) host.generatedComponent();
            // The cast only checks that the host really is a MainActivity
            MainActivity activity = (MainActivity) host;
            // This must follow generatedComponent(), because it creates the component manager on first use.
            entryPoint.onMainInjected();
        }
    }
}
