/*
 * Resets the query string it was built with to empty each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class ClearFilterQueryCallback(
    private val queryState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        queryState.value = ""
    }
}
