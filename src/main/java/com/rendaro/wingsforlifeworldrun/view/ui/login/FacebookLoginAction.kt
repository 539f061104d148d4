package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.content.Context
import androidx.compose.runtime.MutableState
import com.facebook.h
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.findActivity
import com.rendaro.wingsforlifeworldrun.view.ui.common.loginWithFacebook

/**
 * Click handler for Facebook login that is gated on the consent flag in the login state.
 */
class FacebookLoginAction(
    private val uiState: UiStateHolder<LoginState>,
    private val context: Context,
    private val callbackManager: h,
    private val consentDialogShown: MutableState<Boolean>
) : () -> Unit {
            override fun invoke() {
                handleFacebookLogin()
            }
                
        private fun handleFacebookLogin() {
            // Without consent, only the dialog flag is raised. Login is not started, so a later
            // tap is needed once consent is given.
            if (uiState.data.hasConsent) {
                // If the context does not resolve to an activity, the click is silently dropped.
                context.findActivity()?.loginWithFacebook(callbackManager)
            } else {
                consentDialogShown.value = true
            }
        }
            }
