package com.rendaro.wingsforlifeworldrun.view.ui.activity.running;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs once the activity has a context, so the Hilt component is obtained before any injected
 * field is read.
 */
class RunningActivityInjector implements OnContextAvailableListener {
    public final RunningActivityBase host;

    public RunningActivityInjector(RunningActivityBase host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag keeps injection to a single pass per instance, even if the listener
        // fires again.
        if (!host.injected) {
            host.injected = true;
            RunningEntryPoint entryPoint = (RunningEntryPoint) host.generatedComponent();
            // The cast only checks that the host really is a RunningActivity
            RunningActivity activity = (RunningActivity) host;
            // This must follow generatedComponent(), because it creates the component manager on first use.
            entryPoint.onInjected();
        }
    }
}
