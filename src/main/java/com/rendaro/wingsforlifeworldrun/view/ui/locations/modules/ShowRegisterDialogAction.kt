package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2

internal class ShowRegisterDialogAction(
    private val showDialog: f1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only ever sets true here. Resetting the flag is left to its other users.
        showDialog.setValue(true)
    }
}
