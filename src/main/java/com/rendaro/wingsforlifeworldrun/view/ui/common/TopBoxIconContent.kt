/*
 * Draws the stored icon with the stored tint through j1_2.b, passing an empty description string,
 * unless the skip branch below is taken.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Render the icon content for the icon option. */
internal class TopBoxIconContent(
    private val icon: androidx.compose.ui.graphics.vector.c_2,
    private val tint: Long,
    private val flags: Int,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, changedFlags: Int) {
        if ((changedFlags and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            // The packed argument keeps bits 1 to 3 of flags, always adds 0x30 and copies bits 4
            // to 6 of flags up to bits 10 to 12. For example, flags 7 gives 6 or 0x30 = 0x36.
            androidx.compose.material.j1_2.b(
                icon,
                "",
                null,
                tint,
                composer,
                flags and 0xe or 0x30 or (flags shl 6 and 0x1c00),
                4,
            )
        }
    }
}
