/*
 * Shows a confirmation dialog after an email change. It loads a Lottie animation from a raw
 * resource and passes it, with the new address, to EmailUpdatedDialogContent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R

@Composable
fun EmailUpdatedDialog(
    newEmailAddress: String,
    dismissCallback: () -> Unit,
    openEmailAppCallback: () -> Unit
) {
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.forgot_password_email_sent)
    )

    Dialog(
        onDismissRequest = dismissCallback,
    ) {
        // composition.value stays null until the animation has loaded. Both the outside dismiss
        // request and onDismiss use dismissCallback, and the content's forgot-password action
        // opens the email app.
        EmailUpdatedDialogContent(
            animationComposition = composition.value,
            email = newEmailAddress,
            onForgotPasswordClick = openEmailAppCallback,
            onDismiss = dismissCallback
        )
    }
}
