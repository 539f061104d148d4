/*
 * Draws the race day event row that appears in search or filter mode when no other run events
 * matched. It hands the row config from tabData, plus the captured item and click callback, to
 * RunEventRowContent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import kotlin.jvm.internal.Lambda

/**
 * Extracted first run item composable for LazyColumn
 */
class RaceDayFirstRunItem(
    private val tabData: LocationsTabData,
    private val item: RunEventItem,
    private val onRunEventClick: (String) -> Unit,
    private val changed: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(it: LazyItemScope, composer: Composer, int: Int) {
        // This is the same 0x51 mask test as in NoResultsItem; only a masked value of exactly 16,
        // together with composer.h() returning true, skips the row.
        if (int and 0x51 != 16 || !composer.h()) {
            val config = tabData.config
            // The flags keep only bits 0x1c00 of the captured changed value and add 0x40, so
            // changed 0x1c07 becomes 0x1c40.
            RunEventRowContent(
                config.globalConfig,
                config.blockedCountryFlags,
                item,
                onRunEventClick,
                composer,
                changed and 0x1c00 or 0x40
            )
        } else {
            composer.C()
        }
    }
}
