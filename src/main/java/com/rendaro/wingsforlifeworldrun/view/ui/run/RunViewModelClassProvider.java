/*
 * Returns the run ViewModel's fully qualified class name as a string, not a class.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run;

public final class RunViewModelClassProvider implements javax.inject.Provider<Object> {
    @Override
    public final Object get() {
        return "com.rendaro.wingsforlifeworldrun.view.ui.run.RunViewModel";
    }
}
