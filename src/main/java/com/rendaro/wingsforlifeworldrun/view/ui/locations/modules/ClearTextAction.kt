/*
 * Overwrites textState with the empty string on every invocation, discarding whatever text it held
 * before.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class ClearTextAction(
    private val textState: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        textState.value = ""
    }
}
