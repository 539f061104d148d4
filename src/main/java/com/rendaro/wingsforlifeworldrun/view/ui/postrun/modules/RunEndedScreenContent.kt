/*
 * Shows a full-screen end-of-run animation with a title and subtitle, chosen by why the run ended
 * and whether it is race day. One Boolean transition drives the background colour, the animation's
 * alpha and the text colour. It starts at true and flips to false once the Lottie progress rises
 * above zero, so each value tweens from its starting look to its final look. dismissCallback is
 * called on a tap anywhere, when progress reaches 1, or at once for any end reason other than
 * UserEnded or CaughtByCar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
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
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason.CaughtByCar
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason.UserEnded
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.view.theme.Ink
import com.rendaro.wingsforlifeworldrun.view.theme.Ivory
import com.rendaro.wingsforlifeworldrun.view.theme.Red
import com.rendaro.wingsforlifeworldrun.view.theme.White
import com.rendaro.wingsforlifeworldrun.view.theme.WflTypography

import java.util.Locale

@Composable
fun RunEndedScreen(
    isRaceDay: Boolean,
    endRunReason: EndRunReason,
    dismissCallback: () -> Unit
) {
    // The second component, named color, is a ContentScale passed to LottieAnimation's
    // contentScale, and overrideDp becomes the animation's top padding.
    val (resId, color, overrideDp, titleRes, subtitleRes) = when(endRunReason) {
        // Both UserEnded cases share the title. On race day the race_day_ready animation fills the
        // bounds; otherwise the goal-hit animation fills the width and the subtitle changes.
        UserEnded -> Quintuple(
            if(isRaceDay) R.raw.race_day_ready else R.raw.race_goal_hit,
            if(isRaceDay) ContentScale.FillBounds else ContentScale.FillWidth,
            0.dp,
            R.string.race_day_end_run_caught__great_job_on_the_preparation,
            if(isRaceDay) R.string.race_day_end_run_caught__youre_ready_for_race_day else R.string.race_day_end_run_goal_met__amazingwork
        )

        // The caught animation is pushed 250dp down from the top, which leaves room for the text
        // above it.
        CaughtByCar -> Quintuple(
            R.raw.catcher_car_caught,
            ContentScale.FillWidth,
            250.dp,
            R.string.race_day_end_run_caught__uh_oh,
            R.string.race_day_end_run_caught__you_got_caught
        )

        else -> {
            // Any other reason dismisses at once, and the early return means none of the state or
            // UI below is composed for it.
            dismissCallback.invoke()
            return
        }
    }
    // Starts true, so the transition begins at its starting values; the only write below sets it
    // to false.
    var visible by remember {
        mutableStateOf(true)
    }
    val transition = updateTransition(
        targetState = visible,
        label = "race end transition"
    )
    // For UserEnded this fades Red to White. For CaughtByCar both states map to White, so the
    // background stays White.
    val backgroundColor by transition.animateColor(
        transitionSpec = { tween() },
        label = "backgroundColor"
    ) { state ->
        if(state && endRunReason == UserEnded) Red else White
    }
    // The animation is invisible at the start and fades in once it begins playing.
    val lottieAlpha by transition.animateFloat(
        transitionSpec = { tween() },
        label = "lottieAlpha"
    ) { state ->
        if(state) 0f else 1f
    }
    // For UserEnded the text goes from Red (hidden on the Red background) to Ink. For CaughtByCar
    // it goes from White (hidden on White) to Ivory.
    val animatedTextColor by transition.animateColor(
        transitionSpec = { tween() },
        label = "animatedTextColor"
    ) { state ->
        if(state) {
            if(endRunReason == UserEnded) Red else White
        }
        else {
            if(endRunReason == CaughtByCar) Ivory else Ink
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            // Click without ripple indication
            .composed {
                // clickable with a null indication shows no ripple. The interaction source is
                // remembered inside composed, so the same one is kept across recompositions.
                clickable(
                    enabled = true,
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    dismissCallback()
                }
            }
    ) {
        // The composition loads asynchronously and is null until it is ready, so progress stays at
        // 0 until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
        // Plays the caught animation twice and the other animations once.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = if(endRunReason == CaughtByCar) 2 else 1
        )
        // The first frame with progress above zero flips the transition. The guard makes sure the
        // state is written only once, not on every progress change.
        if (progress > 0 && visible) {
            visible = false
        }
        // Keyed on progress, so the effect restarts on each new value and dismisses only when
        // progress is exactly 1f.
        LaunchedEffect(progress) {
            if(progress == 1f) {
                dismissCallback.invoke()
            }
        }

        // Passing progress as a lambda lets the animation read the latest frame value each time it
        // draws.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .fillMaxSize()
                .padding(top = overrideDp)
                .alpha(lottieAlpha),
            contentScale = color
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = dimensionResource(R.dimen.post_run_sharing_top_padding), end = 24.dp)
        ) {
            // The spacer is as tall as the status bar, which pushes the title below it on top of
            // the resource padding.
            Spacer(
                modifier = Modifier
                    .windowInsetsTopHeight(WindowInsets.statusBars)
            )
            // The title is upper-cased with the device's default locale and coloured by the
            // transition.
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                style = MaterialTheme.typography.h3.copy(color = animatedTextColor),
                text = stringResource(titleRes).uppercase(Locale.getDefault()),
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                style = WflTypography.subtitle.copy(
                    color = animatedTextColor,
                    fontSize = with(LocalDensity.current) {
                        // The dimension resource is converted to sp with the current density, so
                        // the subtitle size comes from a dp resource.
                        dimensionResource(R.dimen.post_run_you_are_ready_font_size).toSp()
                    }
                ),
                text = stringResource(subtitleRes).uppercase(Locale.getDefault()),
                textAlign = TextAlign.Center,
            )

        }
    }
}
