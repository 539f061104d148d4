/*
 * Registers the running screen's back callback with the given dispatcher at default priority; a
 * null dispatcher throws NullPointerException.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.running;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar {

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, RunningBackCallback callback) {
        dispatcher.registerOnBackInvokedCallback(/* PRIORITY_DEFAULT */ 0, callback);
    }
}
