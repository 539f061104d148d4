/*
 * Callback that launches scrollAfterDelayCoroutine in the held scope, so invoke returns at once
 * and j runs about 150 ms later.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import f0.c0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTopCallback(
    private val coroutineScope: CoroutineScope,
    private val listState: c0_2
) : () -> Unit {
    override operator fun invoke() {
        coroutineScope.launch {
            scrollAfterDelayCoroutine(listState) }
    }
}
