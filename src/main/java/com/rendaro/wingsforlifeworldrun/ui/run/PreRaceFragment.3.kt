package com.rendaro.wingsforlifeworldrun.ui.run

import android.app.ActivityOptions
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.DialogModalFactory
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.run.preprun.PrepRunVideoActivity
import app.analytics.AnalyticsEvent
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundColor

@Composable
internal fun ThankYouScreen() {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.race_ended))
    // IterateForever loops the animation for as long as the screen is shown.
    val progress by animateLottieCompositionAsState(
        composition, iterations = LottieConstants.IterateForever
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        val (column, animation) = createRefs()
        val topPadding = dimensionResource(id = R.dimen.post_run_sharing_top_padding)
        val sidePadding = dimensionResource(id = R.dimen.large_padding)
        Column(
            modifier = Modifier
                .padding(start = sidePadding, top = topPadding, end = sidePadding, bottom = sidePadding)
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // The heading is upper-cased using the device's default locale.
            Text(
                text = stringResource(id = R.string.race_day_end_run_final__a_big_thank_you).uppercase(Locale.getDefault()),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )
            Text(
                text = stringResource(id = R.string.race_day_end_run_final__because_of_you_we_are_one_step_closer_to_finding_a_cure_for_spinal_cord_injury),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }

        // The animation stays hidden until progress rises above zero, which only happens once the
        // composition has loaded and started playing, so no empty box shows first and it then
        // fades in.
        AnimatedVisibility(
            visible = progress > 0f,
            modifier = Modifier
                .constrainAs(animation) {
                    top.linkTo(column.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Constrained between the text column and the parent bottom, the animation is
                    // centred in the remaining space and kept 80dp above the bottom edge.
                    bottom.linkTo(parent.bottom, margin = 80.dp)
                },
            enter = fadeIn()
        ) {
            LottieAnimation(
                composition = composition,
                progress = progress,
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )
        }
    }
}


@Composable
internal fun VideoTooltip(
    config: GlobalConfig?,
    analytics: Analytics,
    onContinue: suspend () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, the event is tracked once each time the dialog enters composition, not on
    // every recomposition.
    LaunchedEffect(
        key1 = Unit,
        block = {
            analytics.trackEvent(AnalyticsEvent.PrepRunScreenSeen)
        }
    )

    DialogModalFactory.Dialog(
        title = stringResource(id = R.string.demo_run_tool_tip_3_gps__title),
        message = stringResource(id = R.string.demo_run_tool_tip_3_gps__description),
        showCloseIcon = false,
        buttonText = stringResource(id = R.string.demo_run_tool_tip_3_gps__button_label),
        onButtonClick = {
            coroutineScope.launch {
                // If the config or any link in this chain is null, no video is opened, but the
                // delay and onContinue still run.
                config
                    ?.prepRun
                    ?.video
                    ?.url
                    ?.let { videoUrl ->
                        context.startActivity(
                            Intent(context, PrepRunVideoActivity::class.java)
                                .putExtra("VideoUrlExtra", videoUrl),
                            ActivityOptions
                                .makeCustomAnimation(context, R.anim.fade_in, 0)
                                .toBundle()
                        )
                    }

                // Short pause before continuing.
                delay(250L)

                // This runs in the scope from rememberCoroutineScope, so if the dialog leaves
                // composition during the delay, the coroutine is cancelled and onContinue is never
                // called.
                onContinue()
            }
        }
    )
}
