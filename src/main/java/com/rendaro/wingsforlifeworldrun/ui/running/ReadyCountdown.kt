package com.rendaro.wingsforlifeworldrun.ui.running

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.Background
import com.rendaro.wingsforlifeworldrun.view.theme.ResumedBackground

@Composable
fun CountdownText(count: Int) {
    // Padding is 10% of the screen height above and below, e.g. 80dp each for an 800dp-tall
    // screen.
    val configuration = LocalConfiguration.current
    Text(
        modifier = Modifier.padding(vertical = (configuration.screenHeightDp * 0.1f).dp),
        text = "$count",
        style = MaterialTheme.typography.h1.copy(
            color = Color.White,
            fontSize = 200.sp
        ),
    )
}

@Composable
fun PulsingCountdownText(count: Int) {
    val transition = rememberInfiniteTransition()
    // Fades from full to 60% in 500 ms and back again, one full pulse per second.
    val pulsingAlpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.6f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500),
            RepeatMode.Reverse,
        ),
    )
    Box(
        modifier = Modifier
            .alpha(pulsingAlpha)
    ) {
        CountdownText(count = count)
    }
}

@Composable
fun ReadyContent(
    startTimestamp: Long,
    resuming: Boolean,
    onCountdownEnded: () -> Unit
) {
    // Both durations are whole seconds and are added to the start timestamp, so the timestamp must
    // be in seconds as well.
    val prepCountdownInSeconds = integerResource(id = R.integer.prep_run_countdown)
    val preRaceCountdownInSeconds = integerResource(id = R.integer.race_started_countdown)
    // Example: prep = 5 and startTimestamp = 100 while resuming gives 105, which later yields 5
    // seconds remaining.
    val startCountdownFrom = when {
        // when returning from being in background,
        // we bypass the race started countdown
        resuming -> prepCountdownInSeconds + startTimestamp.toInt()
        // if there's no start time, we just init with 0
        startTimestamp < 0 -> 0
        // otherwise run more of a normal countdown
        else -> preRaceCountdownInSeconds + startTimestamp.toInt()
    }


    // Remembered, so recomputing startCountdownFrom on a later composition does not move the
    // origin.
    val originTimestamp = remember { mutableStateOf<Int>(startCountdownFrom) }

    // we use a derived state so that composables only recompose when the value we're
    // interested in changes. since we calculate the remaining time based on the origin
    // the original value won't update in state recomposes. if we didn't do this it would
    // result in every single compose function recomposing every single second, even
    // the main animation that has no interest in the readable value here.
    val remainingTime = derivedStateOf(
        remember(originTimestamp, startTimestamp) {
            { (originTimestamp.value - startTimestamp).toInt().coerceAtLeast(0) }
        }
    )

    // we wanna show a slightly "hyped" state when there's only 10 seconds remaining.
    val showCountdownEnding = remainingTime.value <= 10 && !resuming

    // always make sure to fire a state change when the countdown ends
    if (remainingTime.value == 0) {
        onCountdownEnded()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = if (resuming) ResumedBackground else Background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 30.dp),
            text = stringResource(R.string.demo_run_run_countdown__get_ready_to_run_in).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.h2.copy(
                color = Color.White
            ),
            textAlign = TextAlign.Center
        )

        when {
            showCountdownEnding -> PulsingCountdownText(count = remainingTime.value)
            else -> CountdownText(count = remainingTime.value)
        }
    }
}
