/*
 * Confirm handler for a dialog that first hides the dialog and then runs onConfirm.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState

private class UserProfileScreenConfirmAction(
    private val onConfirm: () -> Unit,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Because the flag is cleared first, onConfirm already reads the dialog as hidden.
        showDialog.value = false
        onConfirm()
    }
}
