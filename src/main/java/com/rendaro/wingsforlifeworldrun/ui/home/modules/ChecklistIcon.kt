/*
 * Draws the checklist item's image from item.imageId, with an empty content description and a
 * modifier built by SizeKt.l with 28. The body is skipped only when (changed and 0b1011) equals 2
 * and composer.s() is true, in which case composer.A() runs instead. So changed = 6 (6 and 11 = 2)
 * may skip, while changed = 3 always draws.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt

import k0.d_2 as Composer

internal class ChecklistIcon(
    val item: RaceDayReadyFactory.ChecklistItem
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b10 || !composer.s()) {
            val modifier = SizeKt.l(w0.d_2.a_2.a, 28f)
            ImageKt.a(
                xf.a_2.G(item.imageId, composer, 0),
                "",
                modifier,
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )
        } else composer.A()
    }
}
