/*
 * Supplies the text for one entry: unless the skip check returns early, it maps the captured item
 * through itemToString and hands that string, with a style taken from o1_2.c(composer), to
 * TextKt.b.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.h_2
import kotlin.jvm.internal.Lambda

internal class CategoryDropDownItemLabel(val itemToString: Function1<Any?, String>, val item: Any?) :
    Lambda<Unit>(3), Function3<z0_2, h_2, Int, Unit> {

    override fun invoke(scope: z0_2, composer: h_2, flags: Int) {
        // Skip recomposition when inputs are unchanged and the composer allows skipping
        if ((flags and 0x51) == 16 && composer.h()) {
            composer.C()
            return
        }
        // A null item still reaches itemToString, which alone decides the text shown for it.
        val text: String = itemToString.invoke(item)
        // The style is looked up on each run that passes the skip check rather than kept in a
        // field of this class.
        val style = o1_2.c(composer).h
        TextKt.b(
            text,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            style,
            composer,
            0,
            0,
            65534
        )
    }
}
