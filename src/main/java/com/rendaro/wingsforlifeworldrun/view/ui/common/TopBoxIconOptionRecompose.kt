/*
 * Calls TopBoxKt.TopBoxIconOption again with the icon, tint and click callback captured at
 * construction. Only the stored changed value and defaultFlags are forwarded as flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Recompose wrapper delegating to [TopBoxKt].TopBoxIconOption. */
internal class TopBoxIconOptionRecompose(
    private val icon: androidx.compose.ui.graphics.vector.c_2,
    private val tint: Long,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        // changed is forced odd before u1_2.a, so 6 becomes 7 and 7 stays 7.
        TopBoxKt.TopBoxIconOption(
            icon,
            tint,
            onClick,
            composer,
            androidx.compose.runtime.u1_2.a(changed or 1),
            defaultFlags,
        )
    }
}
