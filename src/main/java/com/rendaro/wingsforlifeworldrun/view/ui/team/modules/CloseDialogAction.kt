/*
 * Function object that closes a dialog by writing false into the shared Boolean state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState

internal class CloseDialogAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { state.value = false }
}
