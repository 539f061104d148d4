/*
 * Shows the screen that tells the user their account was recognised and offers social sign-in
 * buttons. The caller passes in the recognised providers and one callback for each action: Google,
 * Facebook, continue with email, and back. SocialRecognizedScreen lays out a top bar with a close
 * button, a heading and the optional title, then the buttons, an "or"-style divider and a
 * clickable email link. It hands providers to SocialButtons, which keeps only Google and Facebook
 * and adds spacing between the buttons. All clicks go straight to the caller's lambdas, and this
 * code holds no state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.account.LoginType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.SocialActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import java.util.Locale

/**
 * Holds no state and only forwards events, so the caller decides what happens when providers is
 * empty and no button appears.
 */
@Composable
fun SocialRecognizedScreen(
    title: String?,
    providers: List<LoginType>,
    onGoogleClicked: () -> Unit,
    onFacebookClicked: () -> Unit,
    onContinueWithEmailClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // navigationBarsPadding on the outer column keeps all content, including the bottom link,
    // above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        // The title slot holds only the close button. The page title text goes in separately and
        // is uppercased with the device locale.
        TopBoxWithText(
            text = stringResource(R.string.login_account_recognized_placeholder__page_title).uppercase(Locale.getDefault()),
            title = {
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Despite the close icon, this button calls onBackClicked. The start padding
                    // of 12dp offsets it from the row's leading edge.
                    IconButton(
                        modifier = Modifier
                            .padding(start = 12.dp),
                        onClick = onBackClicked,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close_circle),
                            contentDescription = stringResource(R.string.app_common__close)
                        )
                    }
                }
            },
        )
        // As a Column child without weight, fillMaxSize takes the height left under the top box.
        // spacedBy with CenterVertically then groups the children in the middle of that space with
        // 24dp between each pair.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(bottom = 84.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        ) {
            Text(
                text = stringResource(R.string.login_social_recognized__account_recognized).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
            )

            // A null title turns into an empty Text, not a missing one, so it still counts as a
            // child and keeps the 24dp gap on each side.
            Text(
                text = title ?: "",
                style = MaterialTheme.typography.body1,
            )

            // Only the two social callbacks are passed down; the email and back actions stay in
            // this composable.
            SocialButtons(
                providers = providers,
                onGoogleClicked = onGoogleClicked,
                onFacebookClicked = onFacebookClicked,
            )

            // A stacking Box draws a 1dp line across the full width and then the label centred
            // over it.
            Box {
                Box(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .background(color = ThemeColors.Mist),
                )
                // The background comes before the padding, so the white fill also covers the 12dp
                // on each side. This hides the line behind the label and leaves it visible only
                // beyond those gaps.
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(color = ThemeColors.White)
                        .padding(horizontal = 12.dp),
                    text = stringResource(R.string.login_social_recognized__request_password_reset_desc_1),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1.copy(
                        color = ThemeColors.Amber,
                    ),
                )
            }
            // fillMaxWidth makes the whole row tappable, not just the underlined words.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onContinueWithEmailClicked() },
                text = stringResource(R.string.login_social_recognized__request_password_reset_desc_2),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}

/**
 * Renders one button for each Google or Facebook entry, keeping the order of providers. Duplicate
 * entries produce duplicate buttons.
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
            .wrapContentHeight(),
    ) {
        // Buttons follow the order of providers, and an empty list shows none. Types other than
        // FACEBOOK and GOOGLE render nothing and get no spacing.
        val buttonProviders = providers.filter { it == LoginType.GOOGLE || it == LoginType.FACEBOOK }
        // Example: providers [GOOGLE, FACEBOOK] gives the Google button at index 0, then a spacer
        // because 1 < 2, then the Facebook button at index 1 with no spacer because 2 < 2 is
        // false.
        buttonProviders.mapIndexed { index, provider ->
            when (provider) {
                LoginType.FACEBOOK -> {
                    SocialActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.login_social_recognized__button_label).uppercase(Locale.getDefault()),
                        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.Pine),
                        image = {
                            Image(
                                painter = painterResource(R.drawable.ic_facebook),
                                contentDescription = null,
                            )
                        },
                        enabled = true,
                        onClick = onFacebookClicked,
                    )
                }

                // The Google button sets its own text colour, Amber on Coral. The Facebook button
                // leaves textColor at SocialActionButton's default.
                LoginType.GOOGLE -> {
                    SocialActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.login_social_recognized_two__button_label).uppercase(Locale.getDefault()),
                        image = {
                            Image(
                                painter = painterResource(R.drawable.ic_google),
                                contentDescription = null,
                            )
                        },
                        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.Coral),
                        textColor = ThemeColors.Amber,
                        enabled = true,
                        onClick = onGoogleClicked,
                    )
                }

                else -> {}
            }
            // Space between buttons, none after the last one
            if (index + 1 < buttonProviders.size) {
                Spacer(Modifier.height(20.dp))
            }
        }
    }
}
