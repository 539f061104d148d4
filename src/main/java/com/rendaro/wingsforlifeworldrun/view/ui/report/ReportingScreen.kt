/*
 * Drives a report flow as overlay steps backed by a Hilt view model, loading the report
 * information once on entry. Each pending action from the model is mapped to local visibility
 * flags and then cleared in the model. Errors show as a dialog over any step, and each step can
 * end the flow through the caller's dismiss callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.report.modules.SelectReportReasonScreen
import com.rendaro.wingsforlifeworldrun.view.ui.report.modules.ThanksForLettingUsKnowDialog
import com.rendaro.wingsforlifeworldrun.view.ui.report.modules.WriteReportScreen

@Composable
fun ReportingScreen(
    reportResource: ReportResource,
    reportResourceId: String,
    dismissCallback: () -> Unit,
) {
    val context = LocalContext.current
    // Fails with this message when composed without an owner, since the view model below must be
    // scoped to one.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val viewModel = hiltViewModel<ReportViewModel>(viewModelStoreOwner)

    val uiState = viewModel.state

    // Keyed on Unit, so the request runs once on entering composition, not on recomposition, even
    // if the parameters change.
    LaunchedEffect(Unit) {
        viewModel.getReportInformation(reportResource, reportResourceId)
    }

    // These flags choose which step is visible; they survive recomposition but reset when the
    // screen leaves composition.
    var showSelectReportReason by remember { mutableStateOf(false) }
    var showWriteReport by remember { mutableStateOf(false) }
    var showThanks by remember { mutableStateOf(false) }

    // Shown over any step; onDismiss does nothing, so the dialog stays until confirming clears the
    // error.
    uiState.error?.let { error ->
        ConfirmationDialog(
            title = context.getString(R.string.general_error_with_action__login_error),
            text = error.message ?: context.getString(R.string.generic_error_snack_message),
            confirmText = context.getString(R.string.race_day_end_run_share__button_label_dismiss),
            onDismiss = {},
            onConfirm = viewModel::clearError,
        )
    }

    uiState.data?.let { reportData ->
        // Moves the flow to its next step and then resets the pending action
        LaunchedEffect(reportData.action) {
            when (reportData.action) {
                ReportAction.Loading -> showSelectReportReason = true
                ReportAction.Success -> {
                    showSelectReportReason = false
                    showWriteReport = true
                }

                ReportAction.Failure -> {
                    showWriteReport = false
                    showThanks = true
                }

                // Returns before clearAction, because there is no pending step to consume.
                ReportAction.Idle -> return@LaunchedEffect
            }

            // Runs only after a real step has set its flags, telling the model the action was
            // handled.
            viewModel.clearAction()
        }

        if (showSelectReportReason) {
            SelectReportReasonScreen(
                data = reportData,
                onContinueClicked = { viewModel.createReportRequest(it) },
                dismissCallback = dismissCallback,
            )
        }

        if (showWriteReport) {
            WriteReportScreen(
                isShown = uiState.isLoading,
                onSubmitReport = viewModel::submitReport,
                dismissCallback = dismissCallback,
            )
        }

        if (showThanks) {
            ThanksForLettingUsKnowDialog(
                dismissCallback = dismissCallback,
            )
        }
    }
}
