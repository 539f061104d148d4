/*
 * Wraps the report-writing content in a dialog and passes the flag and both callbacks straight
 * through to it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun WriteReportScreen(isShown: Boolean, onSubmitReport: (String) -> Unit, dismissCallback: () -> Unit) {
    // Platform default width is off, so the content sets its own width.
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        WriteReportScreenContent(isShown, onSubmitReport, dismissCallback)
    }
}
