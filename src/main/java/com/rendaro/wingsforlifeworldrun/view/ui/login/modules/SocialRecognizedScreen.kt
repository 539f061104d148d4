/*
 * Builds a sign-in choice screen with a header bar and back button, a headline, the user's name,
 * one button per Google or Facebook entry in the provider list, an info line and an underlined
 * link to continue with email. SocialRecognizedScreen keeps no state and only forwards clicks to
 * the lambdas it is given. It passes the provider list and the two social handlers to the private
 * SocialButtons, which keeps only GOOGLE and FACEBOOK entries, draws them in list order and puts
 * 24dp between neighbours.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.model.account.LoginType
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import java.util.Locale

/**
 * Each visible action maps to exactly one callback, so the caller decides all navigation and
 * sign-in work.
 */
@Composable
fun SocialRecognizedScreen(
    userName: String?,
    providers: List<LoginType>,
    onGoogleClicked: () -> Unit,
    onFacebookClicked: () -> Unit,
    onContinueWithEmailClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The title is upper-cased with the device's default locale, and the empty actionContent
        // leaves the end side of the bar blank.
        TopBoxWithText(
            titleText = stringResource(StringResources.socialRecognizedTitle).uppercase(Locale.getDefault()),
            startContent = {
                BackButton(onClick = { onBackClicked() })
            },
            actionContent = { },
        )
        // spacedBy with CenterVertically groups the children in the vertical middle with 24dp
        // between them, while the 84dp bottom padding and the navigation bar inset push that group
        // upward.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .padding(bottom = 84.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
        ) {
            Text(
                text = stringResource(StringResources.socialRecognizedHeadline).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3
            )

            // A null name becomes an empty Text, which still occupies a slot and its 24dp spacing.
            Text(
                text = userName ?: "",
                style = MaterialTheme.typography.body1
            )
            // If no Google or Facebook entry is present, this yields an empty column, yet it still
            // adds one 24dp gap in the parent.
            SocialButtons(providers = providers, onGoogleClicked = onGoogleClicked, onFacebookClicked = onFacebookClicked)
            Text(
                text = stringResource(StringResources.socialRecognizedInfo),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            // fillMaxWidth comes before clickable, so the whole row width reacts to taps, not just
            // the glyphs.
            Text(text = stringResource(StringResources.continueWithEmailLabel),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onContinueWithEmailClicked() },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Renders at most one button per matching list entry and holds no state of its own.
 */
@Composable
private fun SocialButtons(
    providers: List<LoginType>,
    onGoogleClicked: () -> Unit,
    onFacebookClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The order of the input list is kept, and duplicates are not removed. For example,
        // [EMAIL, FACEBOOK, GOOGLE] becomes [FACEBOOK, GOOGLE], so Facebook is drawn on top, and a
        // list with GOOGLE twice draws two Google buttons.
        val buttonProviders = providers.filter { it == LoginType.GOOGLE || it == LoginType.FACEBOOK }
        // The index is used only to decide whether a spacer follows, so it is measured against the
        // filtered list rather than the original one.
        buttonProviders.mapIndexed { index, provider ->
            when (provider) {
                LoginType.GOOGLE -> {
                    // Only this button passes an explicit text colour.
                    ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.googleButtonColor()),
                        textColor = AppColors.googleButtonTextColor(),
                        icon = {
                            Image(
                                painter = painterResource(R.drawable.google_g),
                                contentDescription = null
                            )
                        },
                        text = stringResource(StringResources.googleButtonLabel).uppercase(Locale.getDefault()),
                        enabled = true,
                        onClick = onGoogleClicked
                    )
                }
                LoginType.FACEBOOK -> {
                    // This button wires onFacebookClicked directly as its onClick, so each tap
                    // invokes the caller's handler unchanged.
                    ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.facebookButtonColor()),
                        icon = {
                            Image(
                                painter = painterResource(R.drawable.facebook),
                                contentDescription = null
                            )
                        },
                        text = stringResource(StringResources.facebookButtonLabel).uppercase(Locale.getDefault()),
                        enabled = true,
                        onClick = onFacebookClicked
                    )
                }
                else -> {

                }
            }
            // Space between buttons, none after the last one
            if (index < buttonProviders.size - 1) {
                // With two buttons, index 0 satisfies 0 < 1 and gets the gap, while index 1 fails
                // 1 < 1 and gets none.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
