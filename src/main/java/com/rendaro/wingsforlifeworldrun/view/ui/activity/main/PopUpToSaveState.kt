/*
 * Marks a popUpTo so that the state of every destination it pops is saved.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.navigation.PopUpToBuilder

internal object PopUpToSaveState : (PopUpToBuilder) -> Unit {
    override fun invoke(options: PopUpToBuilder) {
        options.saveState = true
    }
}
