/*
 * Shows the email-entry step with partner branding at the top and a scrollable form below. The
 * screen holds no state of its own: the caller owns the RegisterUserBody, gets each edit back
 * through onUserUpdated as a copy with the new email, and then passes it back in as body.
 * Continuing, either by the button or by the keyboard's Next action, calls checkEmail only when
 * enabled is true and the email is not blank. The presenting partner from GlobalConfig supplies
 * the logo, its link and a one-time view report.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.InputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithPartnerLogo
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.DisabledButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.LinkTextColor

import java.util.Locale

@Composable
fun InputEmailScreen(
    enabled: Boolean,
    body: RegisterUserBody?,
    onPartnerViewed: (presentingPartnerName: String?) -> Unit,
    onPartnerClicked: (partnerName: String?, partnerUrl: String?) -> Unit,
    onUserUpdated: (newBody: RegisterUserBody?) -> Unit,
    checkEmail: () -> Unit,
    config: GlobalConfig?,
    onForgotEmailClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {

    // The key Unit never changes, so this runs once when the screen enters composition and not on
    // recomposition. The name reported is the one in the config present at that moment.
    LaunchedEffect(Unit) {
        onPartnerViewed(
            config?.presentingPartner?.name
        )
    }

    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()

    // With the Bottom alignment, the top box and the form are pushed to the bottom of the screen
    // with 75dp between them.
    Column(modifier = Modifier.fillMaxSize().displayCutoutPadding(), verticalArrangement = Arrangement.spacedBy(75.dp, (Alignment.Bottom)), horizontalAlignment = Alignment.CenterHorizontally) {
        // The URLs are passed as lambdas, so they are read from config only when
        // TopBoxWithPartnerLogo invokes them.
        TopBoxWithPartnerLogo(
            partnerSiteUrl = { config?.presentingPartner?.url.orEmpty() },
            partnerLogoUrl = {
                config?.let { globalConfig ->
                    globalConfig.presentingPartner?.logo?.horizontal?.pathLight?.let {
                        // If config, the partner, the logo, its horizontal variant or pathLight is
                        // null, the whole expression falls back to an empty string. Otherwise
                        // pathLight is resolved through originalUrl.
                        globalConfig.originalUrl(it)
                    }
                } ?: ""
            },
            onLogoClick = {
                onPartnerClicked(
                    config?.presentingPartner?.name,
                    config?.presentingPartner?.url
                )
            },
            onBack = {
                focusManager.clearFocus()
                onBackClicked()
            }
        )
        // The form scrolls on its own, so the title, field, button and link stay reachable when
        // the screen is too short to hold them all.
        Column(modifier = Modifier.padding(horizontal = 24.dp).verticalScroll(
            scrollState),
            verticalArrangement = Arrangement.spacedBy(32.dp, alignment = Alignment.Bottom), horizontalAlignment = Alignment.CenterHorizontally) {
            // The text is uppercased with the device locale, so the result follows that locale's
            // casing rules. In Turkish, for example, "i" becomes "İ".
            Text(text = stringResource(id = StringResources.input_email_title).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
                modifier = Modifier.padding(bottom = 36.dp))

            // When body is null, the field shows an empty string and body?.copy gives null. The
            // caller then receives null, and the typed text is not kept.
            InputTextField(
                input = body?.email ?: "",
                placeholder = stringResource(id = StringResources.input_email_label).uppercase(Locale.getDefault()),
                showError = false,
                supportingText = "",
                keyboardType = KeyboardType.Email,
                onInputChange = {
                    onUserUpdated(
                        body?.copy(email = it)
                    )
                },
                onNextAction = {
                    if (enabled && !body?.email.isNullOrBlank()) {
                        // The keyboard action follows the same rule as the button's
                        // active flag. Clearing focus first closes the keyboard before the check
                        // starts.
                        focusManager.clearFocus()
                        checkEmail()
                    }
                }
            )

            // The button needs both a filled-in email and the caller's enabled flag.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(disabledBackgroundColor = DisabledButtonColor),
                text = stringResource(id = StringResources.input_email_continue),
                enabled = enabled && !body?.email.isNullOrBlank(),
                onClick = checkEmail
            )

            // The clickable modifier sits on a full-width text, so a tap anywhere across that row
            // calls onForgotEmailClicked.
            Text(modifier = Modifier.fillMaxWidth().clickable {
                onForgotEmailClicked()
            }, text = stringResource(id = StringResources.forgot_email), style = MaterialTheme.typography.body1.copy(color = LinkTextColor), textAlign = TextAlign.Center)
        }
    }
}
