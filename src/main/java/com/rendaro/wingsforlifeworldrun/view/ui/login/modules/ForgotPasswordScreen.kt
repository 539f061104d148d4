/*
 * Renders a stateless forgot-password screen: a top bar with a back action, then a vertically
 * centred column with a heading, an optional status message, instructions and a send button. The
 * caller owns all state and gets back and send clicks through the two callbacks, which the screen
 * only forwards.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox

import java.util.Locale

/**
 * Screen for Forgot Password
 *
 * @param enabled Boolean to enable or disable the send button
 * @param message Message shown on the screen, nothing when null
 * @param onBackClicked onClick back button
 * @param onSendClicked onClick send button
 */
@Composable
fun ForgotPasswordScreen(
    enabled: Boolean,
    message: String?,
    onSendClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    // The outer column fills the screen and is padded by the system bars, so the top bar is not
    // drawn under them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        // The title is upper-cased with the device's default locale, so case mapping follows that
        // locale's rules.
        TopBox(
            title = stringResource(id = StringResources.forgotPasswordTitle).uppercase(Locale.getDefault()),
            leftAction = {
                BackButton(onClick = { onBackClicked() })
            }
        )

        // Children are spaced 24 dp apart and centred vertically as a group below the top bar; the
        // 90 dp bottom padding shifts that centre upward.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, end = 24.dp, bottom = 90.dp),
            verticalArrangement = Arrangement.spacedBy(
                24.dp,
                alignment = Alignment.CenterVertically
            )
        ) {
            Text(
                text = stringResource(id = StringResources.forgotPasswordHeading).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.g()
            )
            // A null message becomes an empty string, so this Text stays in the layout and keeps
            // its spacing slot.
            Text(
                text = message ?: "",
                lineHeight = 22.sp,
                style = MaterialTheme.typography.a()
            )
            Text(
                text = stringResource(id = StringResources.forgotPasswordText),
                style = MaterialTheme.typography.a()
            )
            // clickable is fixed to true, so the caller's enabled flag is the only varying input;
            // a disabled button uses the colour given as disabledBackgroundColor.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    disabledBackgroundColor = MaterialTheme.colors.j()
                ),
                title = stringResource(id = StringResources.forgotPasswordSend).uppercase(Locale.getDefault()),
                onClick = onSendClicked,
                clickable = true,
                enabled = enabled
            )
        }
    }
}
