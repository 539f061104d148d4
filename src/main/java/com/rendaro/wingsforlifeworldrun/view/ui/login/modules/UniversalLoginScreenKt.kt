/*
 * Builds the universal login screen. On first composition it starts a side effect with the
 * partner-viewed callback and config. It also keeps focus, scroll and email-error state that last
 * across status changes. The content composable draws each status inside a cross-fade and gets the
 * callbacks and shared state, so user edits, email checks, social sign-in and back presses go out
 * through the caller's lambdas.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.platform.LocalFocusManager
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.ui.login.LandingStatus

//<editor-fold desc="Landing Screen">
@Composable
fun UniversalLoginScreen(
    enabled: Boolean,
    status: LandingStatus?,
    config: GlobalConfig? = null,
    body: RegisterUserBody?,
    onUserUpdated: (RegisterUserBody) -> Unit,
    checkEmail: () -> Unit,
    onForgotEmailClicked: () -> Unit,
    onPartnerViewed: (partner: String) -> Unit,
    onPartnerClicked: (oemConfigurationName: String, buttonTitle: String) -> Unit,
    authenticateFacebook: () -> Unit,
    authenticateGoogle: () -> Unit,
    onBackClicked: () -> Unit
) {
    // With the Unit key the effect starts only once while the screen stays composed, so a later
    // config value does not restart it.
    LaunchedEffect(key1 = Unit, block = {
        UniversalLoginScreenEffect(onPartnerViewed, config)
    })

    val focusManager = LocalFocusManager.current
    // Created outside the cross-fade so the scroll position and email error flag are kept across a
    // status change instead of resetting with each layer.
    val scrollState = rememberScrollState()
    val emailErrorState = remember { mutableStateOf(false) }
    // Each fading layer draws the content for its own target status, so the screen switches when
    // the status changes.
    Crossfade(
        targetState = status,
        label = "LandingScreenCrossFade"
    ) { targetStatus ->
        UniversalLoginScreenContent(
            targetStatus,
            scrollState,
            onBackClicked,
            config,
            emailErrorState,
            onUserUpdated,
            body,
            enabled,
            onForgotEmailClicked,
            authenticateGoogle,
            authenticateFacebook,
            focusManager,
            checkEmail,
            onPartnerViewed,
            onPartnerClicked
        )
    }
}
//</editor-fold>
