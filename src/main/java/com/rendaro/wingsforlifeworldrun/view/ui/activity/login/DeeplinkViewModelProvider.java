/*
 * Its get() always returns the DeeplinkViewModel class name as a string, not an object.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login;

public final class DeeplinkViewModelProvider implements javax.inject.Provider<Object> {

    @Override
    public final Object get() {
        return "com.rendaro.wingsforlifeworldrun.view.ui.activity.login.DeeplinkViewModel";
    }

}
