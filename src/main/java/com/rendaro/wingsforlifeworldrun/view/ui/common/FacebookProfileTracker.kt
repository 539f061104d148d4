package com.rendaro.wingsforlifeworldrun.view.ui.common

import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginResult
import com.rendaro.wingsforlifeworldrun.model.account.SocialProfile

/**
 * Waits for the profile of a finished Facebook login to load, then hands the login on and stops
 * tracking.
 */
internal class FacebookProfileTracker(
    private val result: LoginResult,
    private val onLoginSuccess: (accessToken: String, profile: SocialProfile) -> Unit,
    private val onLoginError: (message: String) -> Unit,
) : ProfileTracker() {
    override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
        if (currentProfile == null) return
        stopTracking()
        handleFacebookLogin(onLoginSuccess, onLoginError, result, currentProfile)
    }
}
