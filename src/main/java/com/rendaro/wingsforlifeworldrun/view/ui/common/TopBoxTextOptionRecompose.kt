/*
 * Calls TopBoxKt.TopBoxTextOption again with the captured text resource, color, selection state
 * and click callback. Only the stored changed value, forced odd through changed or 1 (so 2 becomes
 * 3), and defaultFlags travel as flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Recompose wrapper delegating to [TopBoxKt].TopBoxTextOption. */
internal class TopBoxTextOptionRecompose(
    private val textRes: Int,
    private val color: Long,
    private val isSelected: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        TopBoxKt.TopBoxTextOption(
            textRes,
            color,
            isSelected,
            onClick,
            composer,
            androidx.compose.runtime.u1_2.a(changed or 1),
            defaultFlags,
        )
    }
}
