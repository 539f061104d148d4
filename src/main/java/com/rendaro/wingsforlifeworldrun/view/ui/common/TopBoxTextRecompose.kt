/*
 * Re-runs TopBoxKt.TopBoxWithText with showIcon, text and the two slot contents stored at
 * construction, in that order. The flags passed are changed or 1, so 6 becomes 7, followed by
 * defaultFlags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Recompose wrapper delegating to [TopBoxKt].TopBoxWithText. */
internal class TopBoxTextRecompose(
    private val showIcon: Boolean,
    private val text: String,
    private val startContent: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val endContent: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        TopBoxKt.TopBoxWithText(
            showIcon,
            text,
            startContent,
            endContent,
            composer,
            androidx.compose.runtime.u1_2.a(changed or 1),
            defaultFlags,
        )
    }
}
