/*
 * Closes the more menu by setting the shared flag to false, so any composable reading it
 * recomposes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class HideMoreMenuAction(private val showMoreMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showMoreMenu.value = false
    }
}
