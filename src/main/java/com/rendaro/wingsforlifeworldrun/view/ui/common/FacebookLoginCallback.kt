/*
 * Handles the Facebook login result: failures are logged and reported to onLoginError with the
 * exception text, and cancels are only logged. Successes go to handleFacebookLogin with the
 * current profile or, when none is loaded yet, to a FacebookProfileTracker that is started with
 * the same callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginResult
import com.rendaro.wingsforlifeworldrun.model.account.SocialProfile
import logging.Logger

internal class FacebookLoginCallback(
    private val onLoginSuccess: (accessToken: String, profile: SocialProfile) -> Unit,
    private val onLoginError: (message: String) -> Unit,
) : FacebookCallback<LoginResult> {
    override fun onError(error: FacebookException) {
        Logger.error(error, "Error logging into facebook")
        onLoginError("Facebook login failed: $error")
    }

    /**
     * Neither callback runs here, so a caller waiting on onLoginSuccess or onLoginError hears
     * nothing after a cancel.
     */
    override fun onCancel() {
        Logger.debug("Facebook login canceled")
    }

    override fun onSuccess(result: LoginResult) {
        with(Profile.getCurrentProfile()) {
            when (this) {
                // No profile loaded yet: wait for the profile change broadcast
                null -> FacebookProfileTracker(result, onLoginSuccess, onLoginError).startTracking()
                else -> handleFacebookLogin(onLoginSuccess, onLoginError, result, this)
            }
        }
    }
}
