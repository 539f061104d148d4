/*
 * Renders the login landing screen for a navigation destination and routes its callbacks.
 * Analytics taps and privacy links go to LoginViewModel.trackEvent, the social buttons start
 * Facebook or Google sign-in, the email button navigates to the email route, and retry reloads
 * configs. The caller owns the consent-dialog flag, the Google launcher and the Facebook callback
 * manager; this class only reads, sets or passes them on.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.facebook.CallbackManager
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsClickEvent
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsNamedEvent
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.findActivity
import com.rendaro.wingsforlifeworldrun.view.ui.common.loginWithFacebook
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import com.rendaro.wingsforlifeworldrun.view.ui.common.startGoogleSignIn
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.LandingScreen

/** Wires the Login landing screen's callbacks to the view model and the nav controller. */
private class LoginNavContent(
    private val systemUiController: SystemUiController,
    private val uiState: UiStateHolder<LoginState>,
    private val viewModel: LoginViewModel,
    private val context: Context,
    private val callbackManager: CallbackManager,
    private val consentDialogShown: MutableState<Boolean>,
    private val googleSignInClient: GoogleSignInClient?,
    private val googleSignInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // SideEffect runs after every successful composition, so the status-bar colour is applied
        // again each time this destination recomposes.
        SideEffect { systemUiController.setStatusBarColor(color = Color.d(), darkIcons = true) }
        // Keyed on Unit, so registration with a default-constructed RegisterUserBody runs once
        // when the destination enters composition and is not repeated on recomposition.
        LaunchedEffect(Unit) {
            viewModel.registerUser(RegisterUserBody())
        }

        val landingState = uiState.value.landingState
        val config = uiState.value.config
        // A null analytics id or null URL is skipped without error. In the privacy-link handler
        // the URL is opened and the event is tracked independently, so either can happen without
        // the other.
        LandingScreen(
            state = landingState,
            config = config,
            onClick = { id -> id?.let { viewModel.trackEvent(AnalyticsClickEvent(it)) } },
            onPrivacyLinkClick = { id, url ->
                url?.let { openUrl(context, it) }
                id?.let { viewModel.trackEvent(AnalyticsNamedEvent(it)) }
            },
            onFacebookClick = {
                if (uiState.value.isFacebookLoginEnabled) {
                    // The Facebook flag is read from uiState when the button is tapped, not when
                    // the screen was composed. If no activity can be found from the context, the
                    // tap does nothing.
                    context.findActivity()?.let { loginWithFacebook(it, callbackManager) }
                } else {
                    // With Facebook login disabled, the tap only raises the caller's
                    // consent-dialog flag, and no login is started.
                    consentDialogShown.value = true
                }
            },
            onGoogleClick = {
                googleSignInClient?.startGoogleSignIn(googleSignInLauncher)
            },
            onEmailClick = { navController.navigate(LoginRoute.Email.route) },
            onRetry = viewModel::loadConfigs,
        )
    }
}
