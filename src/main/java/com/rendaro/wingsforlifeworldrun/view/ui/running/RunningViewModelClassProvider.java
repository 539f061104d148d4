/*
 * Returns the running ViewModel's fully qualified class name as a string, not a class.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running;

public final class RunningViewModelClassProvider implements javax.inject.Provider<Object> {
    @Override
    public final Object get() {
        return "com.rendaro.wingsforlifeworldrun.view.ui.running.RunningViewModel";
    }
}
