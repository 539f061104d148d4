/*
 * Hides the dialog by clearing the visible flag first, then runs the confirm callback, and only
 * afterwards clears the pending flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.runtime.MutableState

internal class DismissDonation(
    @JvmField val onConfirm: () -> Unit,
    @JvmField val visibleState: MutableState<Boolean>,
    @JvmField val pendingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onConfirm.invoke()
        pendingState.value = false
    }
}
