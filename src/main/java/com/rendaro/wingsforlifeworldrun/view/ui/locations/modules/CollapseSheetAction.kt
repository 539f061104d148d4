/*
 * Click action that sets the shared isExpanded state to false each time it runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class CollapseSheetAction(
    private val isExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isExpanded.value = false
    }
}
