/*
 * Each invoke returns a new Compose Boolean state that starts as false, so every caller gets its
 * own flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowEnterPinDialogState : Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
