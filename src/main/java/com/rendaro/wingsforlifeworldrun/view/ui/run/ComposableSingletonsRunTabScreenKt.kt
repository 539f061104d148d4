/*
 * Holds two composable lambdas: one renders snackbar messages as an info snack, the other shows
 * the onboarding screen. The snackbar colour is picked by comparing the message text with two
 * localized strings, so any other text gets the red background.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.InfoSnack
import com.rendaro.wingsforlifeworldrun.view.ui.run.modules.OnboardingRunScreen

/**
 * Each lambda is created once, when the object is first used, and every caller reuses it.
 */
internal object ComposableSingletonsRunTabScreenKt {
    // Deleted-run and no-activity messages get the neutral background, all others the error one
    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        InfoSnack(
            text = snackbarData.message,
            backgroundColor = if (snackbarData.message == stringResource(R.string.training_run_run_deleted_error) || snackbarData.message == stringResource(R.string.run_toast_no_actvity_detected))
                ThemeColors.Ivory else ThemeColors.Red,
            contentColor = ThemeColors.White
        )
    }

    /**
     * Passes the caller's click action unchanged to the onboarding screen.
     */
    val onboardingContent: @Composable (() -> Unit) -> Unit = { clickAction ->
        OnboardingRunScreen(clickAction = clickAction)
    }
}
