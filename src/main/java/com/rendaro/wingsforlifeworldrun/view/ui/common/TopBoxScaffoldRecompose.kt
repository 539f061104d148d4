/*
 * Calls TopBoxKt.TopBox again with the captured isCompact and slot contents in the order end,
 * center, start, which matches the constructor rather than the layout order. changed or 1 goes to
 * u1_2.a, so 2 becomes 3.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Recompose wrapper delegating to [TopBoxKt].TopBox. */
internal class TopBoxScaffoldRecompose(
    private val isCompact: Boolean,
    private val endContent: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val centerContent: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val startContent: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        TopBoxKt.TopBox(
            isCompact,
            endContent,
            centerContent,
            startContent,
            composer,
            androidx.compose.runtime.u1_2.a(changed or 1),
            defaultFlags,
        )
    }
}
