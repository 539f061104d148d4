/*
 * Calls TopBoxKt.TopBoxWithPartnerLogo again with every argument captured at construction, in the
 * same order, including width and height as Ints and both nullable callbacks. The stored changed
 * value is forced odd before u1_2.a, so 4 becomes 5.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Recompose wrapper delegating to [TopBoxKt].TopBoxWithPartnerLogo. */
internal class TopBoxPartnerLogoRecompose(
    private val titleProvider: () -> String,
    private val subtitleProvider: () -> String,
    private val width: Int,
    private val height: Int,
    private val onLogoClick: ((String) -> Unit)?,
    private val onBack: (() -> Unit)?,
    private val content: (androidx.compose.runtime.h_2, Int) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        TopBoxKt.TopBoxWithPartnerLogo(
            titleProvider,
            subtitleProvider,
            width,
            height,
            onLogoClick,
            onBack,
            content,
            composer,
            androidx.compose.runtime.u1_2.a(changed or 1),
            defaultFlags,
        )
    }
}
