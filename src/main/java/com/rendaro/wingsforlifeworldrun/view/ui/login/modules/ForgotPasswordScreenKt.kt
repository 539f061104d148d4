/*
 * Shows a fixed password reset confirmation: a title, the account email, an explanation and one
 * button that forwards to onSendClicked. It keeps no state of its own. enabled and email come from
 * the caller and are only passed through or displayed. The back arrow in the top box calls
 * onBackClicked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText

@Composable
fun ForgotPasswordScreen(
    enabled: Boolean,
    email: String?,
    onSendClicked: () -> Unit,
    onBackClicked: () -> Unit
) {

    // systemBarsPadding keeps both the top box and the content clear of the status and navigation
    // bars.
    Column(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {

        TopBoxWithText(
            titleText = stringResource(R.string.login_account_recognized_placeholder__page_title).uppercase(Locale.getDefault())
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.White,
                modifier = Modifier
                    .clickable { onBackClicked() }
                    .padding(5.dp)
            )
        }

        // The content is centred vertically, but the extra 90dp of bottom padding raises that
        // centre above the middle of the available height. This column has no vertical scroll.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 24.dp)
                .padding(bottom = 90.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
        ) {
            // Uppercasing uses the device's default locale, so letter case follows that locale's
            // rules.
            Text(
                text = stringResource(R.string.forgot_password_check_inbox__forgot_your_password)
                    .uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3
            )
            // A null email renders as an empty Text rather than removing it, so the title still
            // has the same spaced slot below it.
            Text(
                text = email.orEmpty(),
                lineHeight = 22.sp,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = stringResource(R.string.forgot_password_check_inbox__request_password_reset_desc_we_reset),
                style = MaterialTheme.typography.body1
            )

            // Only the caller's enabled flag controls the button. The disabled background uses the primary colour, so a disabled button looks the same
            // as an enabled one.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(disabledBackgroundColor = MaterialTheme.colors.primary),
                text = stringResource(R.string.forgot_password_check_inbox__button_label).uppercase(Locale.getDefault()),
                onClick = onSendClicked,
                enabled = enabled
            )
        }
    }
}
