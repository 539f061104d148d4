/*
 * Dismiss handler that sets the shared dialog flag to false and does nothing more.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState

private class UserProfileScreenHideDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDialog.value = false
    }
}
