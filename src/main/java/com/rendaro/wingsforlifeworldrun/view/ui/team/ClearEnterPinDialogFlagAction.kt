/*
 * Wraps a Boolean state as a no-argument callback that passes false to setEnterPinDialogShown on
 * each call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.MutableState

internal class ClearEnterPinDialogFlagAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.setEnterPinDialogShown(false)
    }
}
