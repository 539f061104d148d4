package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Extracted header composable for LazyColumn
 */
class RaceDayTabHeader(
    private val isSearching: Boolean,
    private val isFiltering: Boolean,
    private val tabData: LocationsTabData
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(it: LazyItemScope, composer: Composer, int: Int) {
        // (int and 0x51) is compared as a whole. Only when bit 4 is set and bits 0 and 6 are clear
        // (e.g. int = 16) is composer.h() consulted; int = 17 draws at once.
        if (int and 0x51 != 16 || !composer.h()) {
            // top padding of 16
            val modifier = PaddingKt.m(Modifier, 0.0f, 16.0f, 0.0f, 0.0f, 13)
            // The plain title shows only when neither searching nor filtering. Either flag
            // switches to the results count.
            val text = if (!isSearching && !isFiltering) {
                composer.u(1349914629)
                val title = StringResources_androidKt.a(R.string.community_feature__explore_race_day_events, composer)
                    .uppercase(Locale.getDefault())
                composer.H()
                title
            } else {
                composer.u(1349914773)
                // The count shown is the rows listed: runEvents.size, plus one for the race day
                // event when there is one (the list shows it too). Uppercasing follows the device
                // locale, so casing can differ by language.
                val title = StringResources_androidKt.b(
                    R.string.community_feature_search__results,
                    arrayOf<Any>(tabData.runEvents.size + if (tabData.raceDayEvent != null) 1 else 0),
                    composer
                )
                    .uppercase(Locale.getDefault())
                composer.H()
                title
            }
            TextKt.b(
                text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                MaterialTheme.c(composer).c, composer, 48, 0, 65532
            )
        } else {
            composer.C()
        }
    }
}
