/*
 * Hook that the component must implement; the injector casts to it and calls it once.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main;

public interface MainEntryPoint {
    void onMainInjected();
}
