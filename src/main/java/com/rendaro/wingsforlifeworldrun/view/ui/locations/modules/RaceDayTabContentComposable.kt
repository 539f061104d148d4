/*
 * Packs the arguments of one RaceDayTabContent call into a (Composer, Int) function, so the call
 * can be made again later with the same tab data, flags, callback and list state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import kotlin.jvm.internal.Lambda

/**
 * Wrapper for composable RaceDayTabContent with specific parameters
 */
class RaceDayTabContentComposable(
    private val tabData: LocationsTabData,
    private val isSearching: Boolean,
    private val isFiltering: Boolean,
    private val onRunEventClick: (String) -> Unit,
    private val listState: LazyListState,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // The int passed to invoke is not used. The flags come from the captured changed value
        // with its lowest bit forced on, so changed 6 reaches RecomposeScopeImplKt.a as 7.
        RaceDayTabContent(
            tabData,
            isSearching,
            isFiltering,
            onRunEventClick,
            listState,
            composer,
            RecomposeScopeImplKt.a(changed or 1)
        )
    }
}
