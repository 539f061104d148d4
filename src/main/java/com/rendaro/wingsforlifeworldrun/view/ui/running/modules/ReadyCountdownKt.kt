/*
 * Draws a full-screen "get ready" countdown on an ivory background, with an uppercased prompt
 * above a very large black number. ReadyContent chooses between a static number and a pulsing one
 * based on the count it is given, and PulsingCountdownText wraps CountdownText in a looping scale
 * animation. No state is held here beyond the animation, so the caller must pass a new count on
 * each recomposition to advance the countdown.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running.modules

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

import java.util.Locale

@Composable
fun CountdownText(count: Int) {
    val configuration = LocalConfiguration.current
    // Vertical padding scales with the screen height
    val verticalPadding = (configuration.screenHeightDp * 0.05f).dp
    // On an 800dp-tall screen the padding comes out to 40dp above and 40dp below the 200sp digits.
    Text(
        text = count.toString(),
        modifier = Modifier.padding(vertical = verticalPadding),
        style = MaterialTheme.typography.h1.copy(color = Color.Black, fontSize = 200.sp),
    )
}

@Composable
fun PulsingCountdownText(count: Int) {
    // The transition keeps running for as long as this composable stays in composition, and each
    // half of a pulse lasts 500ms, so one full shrink-and-grow cycle takes 1000ms.
    val infiniteTransition = rememberInfiniteTransition()
    // Shrinks to 60% and back, repeating forever
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.6f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Scaling is applied when drawing, so the pulse does not change the measured size and the
    // column around the number stays still.
    Box(modifier = Modifier.scale(scaleX = scale, scaleY = scale)) {
        CountdownText(count)
    }
}

@Composable
fun ReadyContent(count: Int) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .composed {
                // Consumes clicks without showing a ripple
                clickable(
                    enabled = true,
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {}
                )
            }
            .background(ThemeColors.Ivory),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The prompt is uppercased with the device's default locale, so the casing rules follow
        // the user's language.
        Text(
            text = stringResource(R.string.demo_run_run_countdown__get_ready_to_run_in).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(horizontal = 30.dp),
            style = MaterialTheme.typography.h2.copy(color = Color.Black),
            textAlign = TextAlign.Center
        )
        // Counts of 10 and lower pulse, and so do zero and negative counts. For example, 11 shows
        // a still number and 10 starts pulsing.
        if (count <= 10) {
            PulsingCountdownText(count)
        } else {
            CountdownText(count)
        }
    }
}
