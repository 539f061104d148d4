package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial state of the report options dialog: closed. */
internal object ReportOptionsDialogState : () -> MutableState<Boolean> {
    /**
     * Returns a new state on each call, so separate holders never share one.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
