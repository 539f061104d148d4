/*
 * Draws the run event at a given index of runEvents as one lazy list row, through
 * RunEventRowContent, using the row config from tabData.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import kotlin.jvm.internal.Lambda

/**
 * Extracted run event item composable for LazyColumn items
 */
class RunEventItemContent(
    private val runEvents: List<RunEventItem>,
    private val tabData: LocationsTabData,
    private val onRunEventClick: (String) -> Unit,
    private val changed: Int
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(it: LazyItemScope, index: Int, composer: Composer, int2: Int) {
        var d2i = int2
        // Empty bit groups in int2 are filled from the composer: bits 0xe get 4 or 2 from
        // composer.I(it), and bits 0x70 get 32 or 16 from composer.c(index).
        if (int2 and 0xe == 0) {
            d2i = d2i or (if (composer.I(it)) 4 else 2)
        }
        if (int2 and 0x70 == 0) {
            d2i = d2i or (if (composer.c(index)) 32 else 16)
        }
        // Skipping needs the masked value 146 (0x92). For example, int2 0x80 with both checks
        // false gives 0x92 and defers to composer.h(), while int2 0 gives 18 and always draws.
        if (d2i and 0x2db != 146 || !composer.h()) {
            val item = runEvents.get(index)
            val config = tabData.config
            // The final flags carry 0x40 and the 0x1c00 bits of changed, the same as
            // RaceDayRunItem.
            RunEventRowContent(
                config.globalConfig,
                config.blockedCountryFlags,
                item,
                onRunEventClick,
                composer,
                ((d2i and 0xe) shl 3) and 0x380 or 0x40 or (changed and 0x1c00)
            )
        } else {
            composer.C()
        }
    }
}
