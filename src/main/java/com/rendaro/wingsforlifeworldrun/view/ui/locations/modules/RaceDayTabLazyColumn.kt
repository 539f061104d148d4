/*
 * Fills the race day tab's LazyColumn in a fixed order: the header, then a fixed singleton entry.
 * After that comes one of two branches: the no-results row plus the race day event when searching
 * or filtering with no run events, or a section entry, the race day event and one row per run
 * event when run events exist. The two branches depend on runEvents being empty or not, so the
 * race day event is passed at most once. With no search, no filter and no run events, only the
 * header and the first singleton are passed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import kotlin.jvm.internal.Lambda

/**
 * LazyColumn content of the race day tab
 */
class RaceDayTabLazyColumn(
    private val isSearching: Boolean,
    private val isFiltering: Boolean,
    private val tabData: LocationsTabData,
    private val onRunEventClick: (String) -> Unit,
    private val changed: Int
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // The header lambda captures the search and filter flags, which choose between the explore
        // title and a result count.
        LazyListScope.b(
            LazyColumn,
            null,
            ComposableLambdaImpl(
                655715326,
                true,
                RaceDayTabHeader(isSearching, isFiltering, tabData)
            ),
            3
        )
        LazyListScope.b(LazyColumn, null, `ComposableSingletons$RaceDayTabContentKt`.b, 3)
        if (isSearching || isFiltering) {
            // Outside search or filter mode, an empty list adds nothing here, and the race day
            // event is then not shown at all.
            if (tabData.runEvents.isEmpty()) {
                LazyListScope.b(
                    LazyColumn,
                    null,
                    ComposableLambdaImpl(
                        -1606504893,
                        true,
                        NoResultsItem(tabData)
                    ),
                    3
                )
                val raceDayEvent = tabData.raceDayEvent
                if (raceDayEvent != null) {
                    LazyListScope.b(LazyColumn, null, `ComposableSingletons$RaceDayTabContentKt`.c, 3)
                    LazyListScope.b(
                        LazyColumn,
                        null,
                        ComposableLambdaImpl(
                            -1251309303,
                            true,
                            RaceDayFirstRunItem(
                                tabData = tabData,
                                item = raceDayEvent,
                                onRunEventClick = onRunEventClick,
                                changed = changed
                            )
                        ),
                        3
                    )
                }
            }
        }
        // The list becomes null when empty, so a single null check guards the whole section. If
        // runEvents is empty here, the search branch above has already dealt with the race day
        // event.
        val nullIfEmpty = if (tabData.runEvents.isEmpty()) null else tabData.runEvents
        if (nullIfEmpty != null) {
            LazyListScope.b(LazyColumn, null, `ComposableSingletons$RaceDayTabContentKt`.d, 3)
            val individualRunEvent = tabData.raceDayEvent
            if (individualRunEvent != null) {
                LazyListScope.b(
                    LazyColumn,
                    null,
                    ComposableLambdaImpl(
                        274627842,
                        true,
                        RaceDayRunItem(
                            tabData = tabData,
                            item = individualRunEvent,
                            onRunEventClick = onRunEventClick,
                            changed = changed
                        )
                    ),
                    3
                )
            }
            val runEvents = nullIfEmpty
            // One entry per run event is declared by count. RunEventContentType maps each index
            // through NoContentType, which gives null, and RunEventItemContent looks the item up
            // by index in this same list.
            LazyColumn.a(
                runEvents.size,
                null,
                RunEventContentType(
                    NoContentType,
                    runEvents
                ),
                ComposableLambdaImpl(
                    -632812321,
                    true,
                    RunEventItemContent(
                        runEvents = runEvents,
                        tabData = tabData,
                        onRunEventClick = onRunEventClick,
                        changed = changed
                    )
                )
            )
        }
    }
}
