/*
 * Launches TeamFragmentExpandSheet for the sheet state in the given scope. Unlike the dismiss
 * action, it leaves any snackbar untouched.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import f0.c0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TeamFragmentSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: c0_2,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = TeamFragmentExpandSheet(sheetState))
    }
}
