/*
 * Copies sourceState's value into targetState, reading the source at invocation time rather than
 * at construction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class CopyTextAction(
    private val sourceState: MutableState<String>,
    private val targetState: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        targetState.value = sourceState.value
    }
}
