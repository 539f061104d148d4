/*
 * Shows a full-screen goal editor: a close button pinned to the top end and, below it, a distance
 * slider with a confirm button, plus a loading overlay and an error dialog. GoalSettingScreen
 * reads state from a Hilt view model tied to the given store owner and keeps the slider value
 * locally. On confirm it asks the model to save the goal and then to track it. It closes itself
 * through dismissCallback once the state reports the goal as saved.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingOverlay
import com.rendaro.wingsforlifeworldrun.view.ui.goal.components.GoalDistanceSlider
import com.rendaro.wingsforlifeworldrun.view.model.UiState

@Composable
internal fun GoalSettingScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    dismissCallback: () -> Unit
) {

    val context = LocalContext.current
    // Taken from the passed owner's store, so every caller using the same owner shares this
    // instance and its state.
    val model: GoalSettingViewModel = hiltViewModel(viewModelStoreOwner)
    val uiState = model.state
    // Null while data is absent; the slider then starts at 0 and the unit flag falls back to true.
    val config = uiState.data?.config
    // The slider edits this copy; the goal is saved only when the user confirms it.
    var distance by remember(config?.personalGoalInMeters) { mutableStateOf(config?.personalGoalInMeters ?: 0) }

    GoalSettingContent(
        model.state,
        { dismissCallback.invoke() },
        { modifier ->
            Column(modifier = modifier) {
                GoalDistanceSlider(
                    distance = distance,
                    onValueChange = { distance = it },
                    inMeters = config?.isDistanceInKm ?: true,
                )
                // Both calls receive the locally edited distance, not the value held in config,
                // and the save request is issued before the tracking event.
                Button(onClick = {
                    model.updateUserGoal(distance)
                    model.trackingSetGoalEvent(distance)
                }) {
                    Text(text = stringResource(id = R.string.account_set_a_goal_details_empty__button_label))
                }
            }
        },
    )

    LoadingOverlay(isLoading = uiState.isLoading)

    // The dialog stays up while the error is set; only the button clears it.
    uiState.error?.let { errorInfo ->
        ConfirmationDialog(
            title = stringResource(id = R.string.launch_failure_title),
            text = errorInfo.message ?: context.getString(R.string.generic_error_snack_message),
            positiveText = stringResource(id = R.string.race_day_end_run_share__button_label_dismiss),
            showNegative = false,
            onPositiveClicked = model::clearError,
            dismissCallback = model::clearError,
        )
    }

    // Keyed on the action, so this reruns when it changes and closes the screen once the goal is
    // saved.
    LaunchedEffect(uiState.data?.goalAction) {
        // The check is required because the effect also runs on first composition and for every
        // other action value, where the screen must stay open.
        if (uiState.data?.goalAction == GoalAction.Saved) dismissCallback.invoke()
    }
}

/**
 * Lays out a close button in the top end corner and gives the caller a modifier that places the
 * body directly below it, stretched between the parent's start and end.
 */
@Composable
private fun GoalSettingContent(
    uiState: UiState<GoalSettingData>,
    onDismiss: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val (closeButton, body) = createRefs()

        TextButton(
            onClick = onDismiss,
            modifier = Modifier.constrainAs(closeButton) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ) {
            Text(text = stringResource(id = R.string.race_day_end_run_share__button_label_dismiss))
        }

        // The body is only constrained if the caller applies this modifier to its root; the screen
        // passes it to its Column.
        content(
            Modifier.constrainAs(body) {
                top.linkTo(closeButton.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
    }
}

// Shrinks each text size by 10% when it is larger than its limit.
private fun clampSliderValues(
    min: TextUnit, mid: TextUnit, max: TextUnit,
    values: MutableState<TextUnit>, features: MutableState<TextUnit>, limit: MutableState<TextUnit>
) {
    // Example: 20.sp against a limit of 18.sp becomes 18.sp. Each call shrinks a value at most
    // once, so a size far above its limit needs repeated calls to get under it.
    if (values.value > min) {
        values.value = values.value * 0.9
    }
    if (features.value > mid) {
        features.value = features.value * 0.9
    }
    if (limit.value > max) {
        limit.value = limit.value * 0.9
    }
}
