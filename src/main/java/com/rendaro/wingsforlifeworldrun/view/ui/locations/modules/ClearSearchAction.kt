/*
 * Clears the held text by writing the empty string into textState each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class ClearSearchAction(
    private val textState: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        textState.value = ""
    }
}
