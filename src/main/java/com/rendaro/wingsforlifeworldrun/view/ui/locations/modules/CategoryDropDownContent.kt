/*
 * Turns a list into one e_2.b call per item, in list order. Each call gets a
 * CategoryDropDownItemClick and a CategoryDropDownItemLabel built for that same item, so the click
 * handler and the label always refer to the same item.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.q_2
import androidx.compose.material.e_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import kotlin.jvm.internal.Lambda

internal class CategoryDropDownContent(
    val items: List<Any?>,
    val onItemSelected: Function1<Any?, Unit>,
    val itemToString: Function1<Any?, String>
) : Lambda<Unit>(3), Function3<q_2, h_2, Int, Unit> {

    override fun invoke(scope: q_2, composer: h_2, flags: Int) {
        // Skip recomposition when inputs are unchanged and the composer allows skipping
        if ((flags and 0x51) == 16 && composer.h()) {
            composer.C()
            // Flags of 16 pass the mask test and return here; flags of 17 or 80 fail it, so the
            // loop below runs.
            return
        }
        // An empty list makes no e_2.b calls at all.
        items.forEach { item ->
            e_2.b(
                CategoryDropDownItemClick(onItemSelected, item),
                null,
                false,
                null,
                null,
                b_2.b(
                    composer,
                    -1978521232,
                    CategoryDropDownItemLabel(itemToString, item)
                ),
                composer,
                196608,
                30
            )
        }
    }
}
