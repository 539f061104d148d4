/*
 * Hook the component must implement; the injector casts to it and calls it once.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.running;

public interface RunningEntryPoint {
    void onInjected();
}
