/*
 * Renders a stateless password step for an email that is already known, used both for returning
 * users and for confirming an email during a password change. The caller owns the state: every
 * keystroke or autofill copies the incoming RegisterUserBody with a new password and returns it
 * through onUserUpdated, so the field shows only what the caller passes back on the next
 * recomposition. Login starts from the keyboard's done action or the action button, and both
 * require a non-blank password. The isPasswordChanging flag swaps the title and heading texts and
 * hides the forgot-password link.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.view.theme.DisabledButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.LinkTextColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.FormTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.autofill

import java.util.Locale

/**
 * isButtonEnabled does not set the button's enabled state; it is forwarded to ActionButton as
 * requiresInternet, while enabled is worked out here from the password.
 */
@Composable
fun EmailRecognizedScreen(
    registerUserBody: RegisterUserBody,
    onUserUpdated: (RegisterUserBody) -> Unit,
    isButtonEnabled: Boolean,
    onForgotPasswordClicked: () -> Unit,
    logUserIn: () -> Unit,
    onBackClicked: () -> Unit,
    isPasswordChanging: Boolean
) {
    // Spaces the top bar and the form 75dp apart and centers them vertically, with status bar
    // padding so the bar sits below the system status area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(75.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The chosen title is uppercased with the device's default locale, so casing follows that
        // locale's rules.
        TopBox(
            screenTitle = if (isPasswordChanging) {
                stringResource(R.string.global__email_label)
            } else {
                stringResource(R.string.login_account_recognized_placeholder__page_title)
            }.uppercase(Locale.getDefault())
        ) {
            IconButton(onClick = onBackClicked) {
                // With a null content description, accessibility services get no label for this
                // back icon.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
        // Vertical scrolling lets the form move when its content is taller than the space left
        // below the top bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(bottom = 25.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Read here in composable scope because the onDone lambda runs outside composition,
            // where CompositionLocals cannot be read.
            val keyboardManager = LocalFocusManager.current
            Text(
                text = if (isPasswordChanging){
                    stringResource(R.string.verify_password_changing_email)
                }else{
                    stringResource(R.string.login_account_recognized_placeholder__welcome_back)
                }.uppercase(Locale.getDefault()),
                modifier = Modifier,
                style = MaterialTheme.typography.h3
            )
            // A null email falls back to an empty string, so the line still renders and keeps its
            // bottom padding.
            Text(
                modifier = Modifier.padding(bottom = 19.dp),
                text = registerUserBody.email ?: "",
                style = MaterialTheme.typography.body1
            )
            Box(
                modifier = Modifier.padding(bottom = 16.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // Autofill and typing both copy the body with the new password and report it, so a
                // filled-in password takes the same path as typed text.
                FormTextField(
                    modifier = Modifier
                        .autofill(listOf(AutofillType.Password)) {
                            onUserUpdated(
                                registerUserBody
                                    .copy(password = it)
                            )
                        },
                    value = registerUserBody.password ?: "",
                    placeholder = stringResource(R.string.sign_up_placeholder__password),
                    isError = false,
                    onValueChange = {
                        onUserUpdated(
                            registerUserBody
                                .copy(password = it)
                        )
                    },
                    onDone = {
                        keyboardManager.clearFocus()
                        if (!registerUserBody.password.isNullOrBlank()) {
                            // Focus is cleared first, which dismisses the keyboard, and login runs
                            // only for a non-blank password, the same rule as the button; a value
                            // like "   " only closes the keyboard. The check reads the body
                            // captured at the last recomposition.
                            logUserIn()
                        }
                    }
                )
            }

            // Enabled only when the password is non-blank, so a null, empty or whitespace-only
            // password leaves it disabled with DisabledButtonColor.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(disabledBackgroundColor = DisabledButtonColor),
                buttonText = stringResource(R.string.login_email_placeholder__button_label),
                isButtonEnabled = !registerUserBody.password.isNullOrBlank(),
                requiresInternet = isButtonEnabled,
                onButtonClicked = logUserIn
            )
            // The forgot-password link is shown only outside the password-change flow.
            if (!isPasswordChanging) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                        // The clickable area spans the full width because the modifier fills width
                        // before clickable is applied.
                        onForgotPasswordClicked()
                    },
                    text = stringResource(R.string.login_account_recognized_placeholder__supporting_text),
                    style = MaterialTheme.typography.body1.copy(color = LinkTextColor),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
