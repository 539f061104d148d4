/*
 * Shows the VERIFICATION_SENT message screen: a looping Lottie animation in a full-screen Box,
 * overlaid by a bottom-anchored Column holding an uppercase heading and a full-width button. Its
 * only input is goToLoginClicked, which the button invokes; the remembered animation composition
 * is its only state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.rendaro.wingsforlifeworldrun.view.DrawableIds
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton

import java.util.Locale

@Composable
fun SentEmailScreen(
    goToLoginClicked: () -> Unit
) {
    // Box lets the Column be aligned to the bottom centre over the animation, which is drawn first
    // and so sits underneath.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The composition loads from the raw resource asynchronously and is null until then, so
        // the animation draws nothing at first.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(DrawableIds.lottie_email)
        )
        // The 180 dp bottom padding ends the animation's area higher than the text block's 120 dp
        // bottom inset; it loops while on screen.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 180.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillWidth,
        )
        Column(
            modifier = Modifier.fillMaxWidth().displayCutoutPadding()
                .padding(bottom = 120.dp).padding(horizontal = 24.dp).align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both labels are uppercased with the device's default locale, so casing follows that
            // locale's rules.
            Text(
                text = stringResource(StringResources.VERIFICATION_SENT).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(bottom = 32.dp),
                style = MaterialTheme.typography.h3
            )

            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(StringResources.GO_TO_LOGIN).uppercase(Locale.getDefault()),
                clicked = true,
                onClick = goToLoginClicked
            )
        }
    }
}
