/*
 * Empties the held query state on every call; no other state is touched.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class ClearSearchQueryCallback(
    private val queryState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        queryState.value = ""
    }
}
