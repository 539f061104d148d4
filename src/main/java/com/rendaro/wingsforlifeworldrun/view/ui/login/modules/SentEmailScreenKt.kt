/*
 * Shows the screen confirming that a password-reset email was sent. A looping Lottie animation
 * sits behind a message and a single button anchored at the bottom centre. The button passes
 * goToLoginClicked straight through as its click handler, so navigation is left to the caller. The
 * screen keeps no state of its own apart from the remembered animation composition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import java.util.Locale

@Composable
fun SentEmailScreen(goToLoginClicked: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The composition loads asynchronously, so the delegated value is null until it is ready
        // and the animation draws nothing before then. Remembering it keeps recomposition from
        // loading the raw resource again.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.forgot_password_email_sent))
        // In the Box this is the first child, so the text column is drawn over it. The 180dp
        // bottom padding keeps the animation's layout area clear of the bottom strip.
        LottieAnimation(
            composition = composition,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 180.dp),
        )

        // navigationBarsPadding comes before the 120dp padding, so that gap is measured from the
        // top of the system navigation bar, not from the screen edge.
        Column(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 120.dp)
                .padding(horizontal = 24.dp)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.padding(bottom = 32.dp),
                text = stringResource(R.string.forgot_password_success__check_your_inbox).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
            )

            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.forgot_password_success__button_label).uppercase(Locale.getDefault()),
                enabled = true,
                onClick = goToLoginClicked,
            )
        }
    }
}
