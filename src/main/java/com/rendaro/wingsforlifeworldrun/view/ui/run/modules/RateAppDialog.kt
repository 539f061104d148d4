/*
 * Shows a rate-the-app prompt that slides down from above while the user has not answered yet and
 * the caller allows it. Thumbs down disables rating and swaps the prompt for a thanks message,
 * which appears only when a title is given. Thumbs up hides the prompt and hands disableAppRating
 * to the activity's rateApp. Both flags live in remember, so they reset if this composable leaves
 * composition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.rendaro.wingsforlifeworldrun.view.ui.common.ThanksMessage

@Composable
fun RateAppDialog(title: String?, canBeShown: Boolean, disableAppRating: () -> Unit) {
    val context = LocalContext.current
    val isInitialState = remember {
        mutableStateOf(true)
    }
    val isThanksState = remember {
        mutableStateOf(false)
    }
    val rateAppDialogThumbsDown by rememberUpdatedState(
        remember(disableAppRating, isInitialState, isThanksState) {
            {
                disableAppRating()
                isInitialState.value = false
                isThanksState.value = true
            }
        }
    )
    // If the context is not an Activity, a thumbs up only hides the prompt.
    val rateAppDialogThumbsUp by rememberUpdatedState {
        isInitialState.value = false
        (context as? Activity)?.rateApp(disableAppRating)
    }
    val shouldShowInitialState = isInitialState.value && canBeShown
    AnimatedVisibility(
        visible = shouldShowInitialState,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 500),
            initialOffsetY = { -it }
        )
    ) {
        RateAppDialogContent(
            rateAppDialogThumbsUp,
            rateAppDialogThumbsDown
        )
    }
    if (isThanksState.value && title != null) {
        ThanksMessage(title, onDismiss = { isThanksState.value = false })
    }
}
