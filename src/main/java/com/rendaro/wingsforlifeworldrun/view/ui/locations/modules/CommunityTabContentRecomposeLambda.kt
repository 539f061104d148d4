/*
 * A recomposition callback that calls CommunityTabContent again with the same captured arguments.
 * The stored changed flags, with the lowest bit set, go through u1_2.a, and the changedFlags
 * argument of invoke is not used.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class CommunityTabContentRecomposeLambda(private val uiState: LocationsTabData, private val isSearching: Boolean, private val isFiltered: Boolean, private val onMeetupClick: Function1<String, Unit>, private val listState: LazyListState, private val onClick: () -> Unit, private val changed: Int) : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, changedFlags: Int) {
        CommunityTabContent(uiState, isSearching, isFiltered, onMeetupClick, listState, onClick, composer, u1_2.a(changed or 0x1))
    }
}
