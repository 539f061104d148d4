/*
 * Shows a dialog saying a feature is off for consent reasons, letting the user dismiss it, which
 * calls onComplete, or open the consent preference center in its place.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.consent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog

@Composable
fun ConsentFeatureDisabledDialog(onComplete: () -> Unit) {
    // Kept only across recompositions; once true the dialog never comes back, and onComplete moves
    // to the preference center.
    var preferenceCenterShown by remember { mutableStateOf(false) }

    if (!preferenceCenterShown) {
        ConfirmationDialog(
            title = stringResource(R.string.consent__feature_disabled_title),
            message = stringResource(R.string.consent__feature_disabled_message),
            confirmText = stringResource(R.string.consent__feature_disabled_updated_settings),
            dismissText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = { preferenceCenterShown = true },
            onDismiss = onComplete
        )
    } else {
        // onComplete now fires from the preference center, not from this dialog.
        ConsentPreferenceCenter(onComplete)
    }

}
