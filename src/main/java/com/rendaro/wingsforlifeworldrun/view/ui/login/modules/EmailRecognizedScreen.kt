/*
 * Shows a password form for an email that is already known and holds no state of its own. Email
 * and password are read from registerUserBody, and each keystroke goes back through onUserUpdated
 * as a copied body. Sign-in, password recovery and back navigation are left to the caller's
 * callbacks. Sign-in starts either from the keyboard's done action or from the action button, and
 * both need a non-blank password.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PasswordTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import java.util.Locale

@Composable
fun EmailRecognizedScreen(
    registerUserBody: RegisterUserBody,
    onUserUpdated: (RegisterUserBody) -> Unit,
    errorMessage: String,
    isLoading: Boolean,
    onForgotPasswordClicked: () -> Unit,
    logUserIn: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // Shared full-width modifier. Modifiers are immutable, so the bottom padding the button chains
    // onto it does not reach the clickable link below.
    val m = Modifier.fillMaxWidth()
    // The outer column puts 75dp between the top bar and the scrollable form, and
    // systemBarsPadding keeps both clear of the status and navigation bars.
    Column(Modifier.fillMaxSize().systemBarsPadding(), Arrangement.spacedBy(75.dp, Alignment.Top)) {
        //TopBar
        TopBoxWithText(
            titleText = stringResource(id = R.string.login_screen_skip).uppercase(Locale.getDefault()),
            startContent = {
                BackButton(onClick = { onBackClicked() })
            },
            actionContent = {}
        )
        //Scrollable
        Column(
            Modifier.fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(bottom = 25.dp)
                .verticalScroll(rememberScrollState()),
            Arrangement.spacedBy(16.dp, Alignment.Top)) {
            //Title
            Text(
                text = stringResource(id = R.string.login_headline_password).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
            )
            // A null email shows as an empty line instead of failing.
            Text(
                text = registerUserBody.email ?: "",
                modifier = Modifier.padding(bottom = 19.dp),
                style = MaterialTheme.typography.body1,
            )
            //Input
            Box(
                modifier = Modifier.padding(bottom = 16.dp)
            ) {
                // The focus manager has to be read here in composable scope, because
                // CompositionLocals cannot be read inside the plain lambda below.
                val focusManager = LocalFocusManager.current
                // isNullOrBlank always returns a non-null Boolean, so the check passes only when
                // the password has non-whitespace text. For example, "  " is blank and does
                // nothing, while "ab" logs in.
                val passwordAction = {
                    if (registerUserBody.password.isNullOrBlank()?.not() == true) {
                        // Clearing focus first dismisses the keyboard before the login request
                        // starts.
                        focusManager.clearFocus()
                        logUserIn()
                    }
                }
                // Any non-blank errorMessage turns on the error state and becomes the supporting
                // text. A blank message passes null, so no empty helper line is drawn.
                PasswordTextField(
                    password = registerUserBody.password ?: "",
                    placeholder = stringResource(id = R.string.input_password)
                        .uppercase(Locale.getDefault()),
                    showError = errorMessage.isNotBlank(),
                    supportingText = if (errorMessage.isBlank()) { null } else errorMessage,
                    onPasswordChange = { text ->
                        onUserUpdated(registerUserBody.copy(password = text))
                    },
                    onDoneAction = passwordAction,
                )
            }
            // The enabled check repeats passwordAction's guard, so the button and the done action
            // both need a non-blank password. isLoading is passed straight through to the button.
            ActionButton(
                m.padding(bottom = 8.dp),
                colors = ButtonDefaults.buttonColors(
                    disabledBackgroundColor = AppColors.disabledBackground()
                ),
                text = stringResource(id = R.string.forgot_password_button),
                enabled = registerUserBody.password.isNullOrBlank()?.not() ?: false,
                isLoading = isLoading,
                onClick = { logUserIn() }
            )
            // Forgot password link
            Text(
                text = stringResource(id = R.string.change_passwords_back),
                modifier = m.clickable { onForgotPasswordClicked() },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(
                    color = AppColors.primary(),
                ),
            )
        }
    }
}
