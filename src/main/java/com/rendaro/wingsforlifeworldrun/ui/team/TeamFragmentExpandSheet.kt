/*
 * Wraps a single sheet-state show() call as a suspend function object, so a coroutine launch can
 * accept it as its block.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import f0.c0_2
import kotlinx.coroutines.CoroutineScope

internal class TeamFragmentExpandSheet(
    private val sheetState: c0_2,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until sheetState.show() returns; TeamFragmentSheetAction launches this.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // The passed scope goes unused; only the sheet state given at construction is touched.
        sheetState.show()
    }
}
