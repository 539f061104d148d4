/*
 * Content lambda for a filter control. Unless the skip check passes, it calls i1_2.a with onClick,
 * a modifier and `ComposableSingletons$LocationsScreenKt`.b. It does so only when selectedTab.f()
 * returns 1 and state.needsInfoUpdate is false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.k0_2
import androidx.compose.material.i1_2
import androidx.compose.runtime.d1_2
import androidx.compose.runtime.h_2
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class FilterButtonContent(
    private val state: LocationsTabData,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val selectedTab: d1_2
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.h()) {
            // Reached only on the skip path. For example, changed 2 gives 2 and 0xb = 2, so it can
            // skip; changed 3 gives 3, so it cannot.
            composer.C()
        } else {
            if (selectedTab.f() == 1 && !state.needsInfoUpdate) {
                val modifier = k0_2.c(androidx.compose.ui.g_2.a, 12f, 0f, 2)
                // The flags use this.changed, the constructor value, not the invoke parameter. For
                // example, 0x0A000000 shr 24 and 0xe gives 0x0A, and or 0x6030 then gives 0x603A.
                i1_2.a(
                    onClick,
                    modifier,
                    false,
                    null,
                    `ComposableSingletons$LocationsScreenKt`.b,
                    composer,
                    (this.changed shr 24 and 0xe) or 0x6030,
                    12
                )
            }
        }
    }
}
