/*
 * Draws the race day event as the first row of the run event section when runEvents is non-empty.
 * Its content and flag math are the same as RaceDayFirstRunItem's.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import kotlin.jvm.internal.Lambda

/**
 * Extracted individual run item composable for LazyColumn
 */
class RaceDayRunItem(
    private val tabData: LocationsTabData,
    private val item: RunEventItem,
    private val onRunEventClick: (String) -> Unit,
    private val changed: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(it: LazyItemScope, composer: Composer, int: Int) {
        // The 0x51 mask test and its 16 case match the other row lambdas.
        if (int and 0x51 != 16 || !composer.h()) {
            val config = tabData.config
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
