/*
 * Opens the report dialog by writing true into the shared state that controls whether it is shown.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class ShowReportDialogAction(private val showReportDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showReportDialog.value = true
    }
}
