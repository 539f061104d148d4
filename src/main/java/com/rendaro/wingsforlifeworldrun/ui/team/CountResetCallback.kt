/*
 * Callback that writes 1 into the held integer state each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class CountResetCallback(
    private val countState: MutableState<Int>
) : () -> Unit {
    override operator fun invoke() {
        countState.value = 1
    }
}
