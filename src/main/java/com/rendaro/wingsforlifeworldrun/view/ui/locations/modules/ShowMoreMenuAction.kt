/*
 * Opens the more menu by setting the shared flag to true, so any composable reading it recomposes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class ShowMoreMenuAction(private val showMoreMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showMoreMenu.value = true
    }
}
