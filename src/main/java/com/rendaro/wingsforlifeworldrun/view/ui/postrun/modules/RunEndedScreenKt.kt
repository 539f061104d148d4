/*
 * Shows the end-of-run screen, which plays a Lottie animation under an uppercase title and
 * subtitle and closes through dismissCallback. The reason passed in picks the animation, its top
 * padding and both strings; any reason other than UserEnded or CaughtByCar dismisses at once and
 * draws nothing. One pending flag drives a transition, so the background, animation alpha and text
 * color keep their first values until playback progress rises above zero, then animate together.
 * The screen dismisses itself when playback reaches full progress, or on a tap anywhere.
 */
@file:JvmName("RunEndedScreenKt")

package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.model.common.plus
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.HighlightColor
import com.rendaro.wingsforlifeworldrun.view.theme.PrimaryTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.ScreenBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.SubtitleTextStyle
import java.util.Locale

@Composable
fun RunEndedScreen(
    isVictorious: Boolean,
    endRunReason: EndRunReason,
    dismissCallback: () -> Unit,
) {
    // The plus chain builds a four-part value that is destructured in order. For example,
    // UserEnded with isVictorious false gives run_ended, 0.dp, run_ended_title and
    // run_ended_subtitle, and true swaps in the victorious animation and subtitle.
    val (animation, animationTopPadding, title, subtitle) = when (endRunReason) {
        EndRunReason.UserEnded ->
            ((R.raw.run_ended_victorious.takeIf { isVictorious } ?: R.raw.run_ended) to 0.dp) +
                R.string.run_ended_title +
                (R.string.run_ended_victorious_subtitle.takeIf { isVictorious } ?: R.string.run_ended_subtitle)
        EndRunReason.CaughtByCar ->
            (R.raw.caught_by_car to 250.dp) +
                R.string.caught_by_car_title +
                R.string.caught_by_car_subtitle
        else -> {
            // Returning here skips all the state and layout below.
            dismissCallback()
            return
        }
    }
    // True until the Lottie animation has started playing
    var isAnimationPending by remember { mutableStateOf(true) }
    // The transition reacts only to isAnimationPending, so the three values below change together
    // when it flips to false.
    val transitionState = updateTransition(
        targetState = isAnimationPending,
        label = "race end transition"
    )

    // Only UserEnded starts on HighlightColor and fades to ScreenBackgroundColor; CaughtByCar
    // stays on ScreenBackgroundColor in both states.
    val backgroundColor by transitionState.animateColor(
        transitionSpec = { backgroundColorSpec() },
        label = "backgroundColor",
        targetValueByState = { pending ->
            if (pending && endRunReason == EndRunReason.UserEnded) HighlightColor else ScreenBackgroundColor
        }
    )
    // The animation is fully transparent while pending and fades in once playback begins.
    val animationAlpha by transitionState.animateFloat(
        transitionSpec = { lottieAlphaSpec() },
        label = "lottieAlpha",
        targetValueByState = { if (it) 0f else 1f }
    )
    // While pending, the text has the background color and stays hidden
    val textColor by transitionState.animateColor(
        transitionSpec = { animatedTextColorSpec() },
        label = "animatedTextColor",
        targetValueByState = { pending ->
            if (pending) {
                // Each pending text color equals that reason's pending background, so the text
                // only appears as it fades to PrimaryTextColor.
                if (endRunReason != EndRunReason.UserEnded) ScreenBackgroundColor else HighlightColor
            } else {
                PrimaryTextColor
            }
        }
    )

    Box(
        Modifier
            .fillMaxSize()
            .background(backgroundColor)
            // Clickable without ripple indication
            .composed {
                // A tap anywhere dismisses the screen, even while the animation is still playing.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { dismissCallback() }
                )
            }
    ) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(animation)
        )
        // CaughtByCar plays the composition twice and every other reason plays it once.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = if (endRunReason == EndRunReason.CaughtByCar) 2 else 1
        )
        // The flag is set on the first advance of progress, which starts the transition; the guard
        // stops later recompositions from writing the state again.
        if (progress > 0 && isAnimationPending) isAnimationPending = false
        val isFinished = progress == 1f
        // The effect is keyed on isFinished, so it runs again when progress reaches 1f and then
        // calls dismissCallback.
        LaunchedEffect(isFinished) { if (isFinished) dismissCallback() }
        // For CaughtByCar the animation starts 250.dp lower, and FillWidth scales it to the box
        // width.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .fillMaxSize()
                .padding(top = animationTopPadding)
                .alpha(animationAlpha),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = dimensionResource(id = R.dimen.run_ended_text_top_padding),
                    end = 24.dp
                )
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = title).uppercase(Locale.getDefault()),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2.copy(
                    color = textColor,
                ),
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                text = stringResource(id = subtitle).uppercase(Locale.getDefault()),
                textAlign = TextAlign.Center,
                style = SubtitleTextStyle.copy(
                    color = textColor,
                    fontSize = with(LocalDensity.current) {
                        // The dp dimension is converted to sp with the current density, so the
                        // subtitle keeps the same size whatever the user's font scale.
                        dimensionResource(id = R.dimen.run_ended_subtitle_text_size).toSp()
                    }
                ),
            )
        }
    }
}
