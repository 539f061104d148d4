/*
 * Back-gesture callback for the running screen; its handler reads only the RunningActivity
 * companion and does nothing else.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.running;

import android.window.OnBackInvokedCallback;

public final class RunningBackCallback implements OnBackInvokedCallback {
    @Override
    public final void onBackInvoked() {
        RunningActivity.Companion companion = RunningActivity.Companion;
    }
}
