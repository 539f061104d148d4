package com.rendaro.wingsforlifeworldrun.view.ui.activity.login;

/**
 * Called once when the login activity's context becomes available.
 */

public interface LoginActivityPreparer {
    /**
     * Takes no arguments, and LoginInjectionListener calls it at most once per activity.
     */
    void prepareLogin();
}
