/*
 * Acts as a no-argument click callback. invoke hands off to handleFacebookLogin, which reads the
 * view model's current login state. It then either starts a Facebook login through the activity
 * reached from the context, or sets the shared consentDialogShown state to true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.content.Context
import androidx.compose.runtime.MutableState
import com.facebook.CallbackManager
import com.rendaro.wingsforlifeworldrun.view.ui.common.findAppCompatActivity
import com.rendaro.wingsforlifeworldrun.view.ui.common.resetAndLogInWithFacebook

/**
 * Click handler for Facebook login that is gated on the Facebook consent in the login state.
 */
class FacebookLoginAction(
    private val viewModel: LoginViewModel,
    private val context: Context,
    private val callbackManager: CallbackManager,
    private val consentDialogShown: MutableState<Boolean>
) : () -> Unit {
            override fun invoke() {
                handleFacebookLogin()
            }
                
        private fun handleFacebookLogin() {
            // A null state, null data or a false consent all take the else branch. Only an
            // explicit true starts the login.
            if (viewModel.state.data?.facebookConsent == true) {
                // If no AppCompatActivity can be found from the context, the ?. call skips the
                // login without any error.
                context.findAppCompatActivity()?.resetAndLogInWithFacebook(callbackManager)
            } else {
                consentDialogShown.value = true
            }
        }
            }
