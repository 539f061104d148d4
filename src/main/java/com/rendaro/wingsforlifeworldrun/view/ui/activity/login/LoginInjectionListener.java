/*
 * When the context becomes available, runs once: generatedComponent() is cast to
 * LoginActivityPreparer and its prepareLogin() is called with no arguments.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class LoginInjectionListener implements OnContextAvailableListener {
    public final LoginActivityBase activity;

    public LoginInjectionListener(LoginActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the call, so later callbacks do nothing even if
            // prepareLogin() throws.
            activity.injected = true;
            LoginActivityPreparer injector = (LoginActivityPreparer) activity.generatedComponent();
            LoginActivity loginActivity = (LoginActivity) activity;
            injector.prepareLogin();
        }
    }
}
