/*
 * Picks the bottom sheet's peek height from the selected tab, a config flag and the current
 * run-event and meetup selections, and reads all of these again on every call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class BottomSheetPeekHeightCalculator(
    private val state: LocationsTabData,
    private val peekHeight: Dp,
    private val selectedTabState: MutableIntState,
    private val selectedRunEvent: State<RunEventItem?>,
    private val selectedMeetup: State<MeetupItem?>
) : () -> Dp {
    override fun invoke(): Dp {
        val selectedTab = selectedTabState.intValue
        // Cases are checked in order. Tab index 1 with useCustomPeekHeight wins even when an item
        // is selected. Otherwise, having neither a run event nor a meetup selected gives
        // SearchSheetHeight.
        val height = when {
            selectedTab == 1 && state.config.useCustomPeekHeight -> peekHeight
            selectedRunEvent.value == null && selectedMeetup.value == null -> SearchSheetHeight
            else -> DefaultPeekHeight
        }
        return height
    }
}
