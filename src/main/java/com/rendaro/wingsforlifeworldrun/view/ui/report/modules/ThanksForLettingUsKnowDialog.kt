/*
 * Shows a single-button dialog that thanks the user for a report. Its confirm callback is empty,
 * so the only caller-visible reaction is dismissCallback, which is passed as onDismiss.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog

@Composable
fun ThanksForLettingUsKnowDialog(dismissCallback: () -> Unit) {
    ConfirmationDialog(
        title = stringResource(id = R.string.reporting_confirmation),
        description = stringResource(id = R.string.reporting_confirmation_description),
        confirmText = stringResource(id = R.string.training_run_onboarding__done),
        singleButton = true,
        confirmCallback = {},
        onDismiss = dismissCallback
    )
}
