/*
 * Shows a fixed title string with TextKt.b, using field h of o1_2.c(composer) as the style and
 * g_2.e as the alignment.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.TextKt

/** Render the title text in the theme's text style with a fixed text alignment. */
internal class TopBoxTextLabel(
    private val text: String,
    private val flags: Int,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, changedFlags: Int) {
        if ((changedFlags and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            val style = androidx.compose.material.o1_2.c(composer).h
            val alignment = androidx.compose.ui.text.style.g_2.e
            // The packed argument is flags shifted right by 3 and masked with 0xe, so both 0x30
            // and 0x38 give 6.
            TextKt.b(
                text, null, 0L, 0L, null, null, null, 0L, null,
                androidx.compose.ui.text.style.g_2.a(alignment),
                0L, 0, false, 0, 0, null, style, composer,
                flags shr 3 and 0xe, 0, 65022,
            )
        }
    }
}
