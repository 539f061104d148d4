/*
 * Holds the screen's remembered state and hands it, with every input and callback, to
 * UniversalLoginScreenContent, cross-fading whenever the landing status changes. Because the
 * scroll position, the focus manager and the e-mail error flag are created here, outside
 * Crossfade, the same instances serve both the outgoing and the incoming content and survive
 * status switches.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.ui.login.LandingStatus

/**
 * The universal login screen: lets the user continue with an e-mail address or a social login
 * and shows the presenting partner and the partner logos.
 */
@Composable
internal fun UniversalLoginScreen(
    onRatingSentiment: Boolean,
    onIcebreaker: LandingStatus,
    onExternalLinkClick: GlobalConfig?,
    onFeaturesNavigation: RegisterUserBody?,
    onCustomTabClick: (RegisterUserBody?) -> kotlin.Unit,
    onPostSubmit: () -> kotlin.Unit,
    onPartnerSelected: () -> kotlin.Unit,
    onPartnerShown: (String?) -> kotlin.Unit,
    onLoadingChange: (String?, String?) -> kotlin.Unit,
    onSocialLoginClick: () -> kotlin.Unit,
    onSecondarySocialLoginClick: () -> kotlin.Unit,
    onForgotEmailClick: () -> kotlin.Unit,
) {
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    // Starts as false and is shared with the content, which sets it on an invalid submit and
    // clears it on edits.
    val showEmailError = remember { mutableStateOf(false) }

    // The effect is keyed on Unit, so the partner name is reported once, from the config present
    // at first composition.
    PresentingPartnerNameEffect(onPartnerShown, onExternalLinkClick)

    // The lambda uses its own status argument, since during a fade the outgoing frame still
    // renders the previous status.
    Crossfade(targetState = onIcebreaker) { status ->
        UniversalLoginScreenContent(
            onIcebreaker = status,
            scrollState = scrollState,
            focusManager = focusManager,
            showEmailError = showEmailError,
            onRatingSentiment = onRatingSentiment,
            onExternalLinkClick = onExternalLinkClick,
            onFeaturesNavigation = onFeaturesNavigation,
            onCustomTabClick = onCustomTabClick,
            onPostSubmit = onPostSubmit,
            onPartnerSelected = onPartnerSelected,
            onPartnerShown = onPartnerShown,
            onLoadingChange = onLoadingChange,
            onSocialLoginClick = onSocialLoginClick,
            onSecondarySocialLoginClick = onSecondarySocialLoginClick,
            onForgotEmailClick = onForgotEmailClick
        )
    }
}
