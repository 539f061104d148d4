package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MeetupSearchRequest
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventDeeplink
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventSearchRequest

/**
 * Captures every argument of a LocationsScreen call so it can be replayed with a given Composer.
 * The arguments are passed by name, so the order of the properties here does not need to match the
 * parameter order of LocationsScreen.
 */
internal class LocationsScreenContent(
    private val tab: Deeplink.LocationsTab,
    private val onBack: () -> kotlin.Unit,
    private val state: LocationsTabData,
    private val isLoading: Boolean,
    private val isRefreshing: Boolean,
    private val isOffline: Boolean,
    private val onRefresh: () -> kotlin.Unit,
    private val onSearch: () -> kotlin.Unit,
    private val onMapReady: () -> kotlin.Unit,
    private val onEventSelected: (String, RunEventDeeplink) -> kotlin.Unit,
    private val onFilterToggled: (String, Boolean) -> kotlin.Unit,
    private val onQueryChanged: (String) -> kotlin.Unit,
    private val onTabSelected: (String) -> kotlin.Unit,
    private val onLocationSelected: (RunEventSearchRequest) -> kotlin.Unit,
    private val onDetailsOpened: (MeetupSearchRequest) -> kotlin.Unit,
    private val onFilterClear: () -> kotlin.Unit,
    private val onFilterApply: () -> kotlin.Unit,
    private val onToggleChange: (String, Boolean) -> kotlin.Unit,
    private val onDismiss: () -> kotlin.Unit,
    private val onSheetClosed: () -> kotlin.Unit,
    private val onFiltersChanged: (List<FilterOption>) -> kotlin.Unit,
    private val onEventsChanged: (List<RunEventFilter>) -> kotlin.Unit,
    private val onLocateMe: () -> kotlin.Unit,
    private val onRetry: () -> kotlin.Unit,
    private val onSheetStateChanged: (Boolean) -> kotlin.Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val changedFlags3: Int,
    private val changedFlags4: Int
) : (Composer, Int) -> kotlin.Unit {
    // The Int argument is ignored. The four stored flag words are used instead.
    public override fun invoke(composer: Composer, unusedParameter1656: Int) {
        // The four flag words are treated differently. Only changedFlags gets bit 0 forced (for
        // example, 8 becomes 9). changedFlags2 and changedFlags3 pass through updateChangedFlags
        // unchanged in value. changedFlags4 is passed as it was stored. Keep each word in its
        // position, because each one belongs to a different range of parameters.
        LocationsScreen(
            tab = tab,
            onBack = onBack,
            state = state,
            isLoading = isLoading,
            isRefreshing = isRefreshing,
            isOffline = isOffline,
            onRefresh = onRefresh,
            onSearch = onSearch,
            onMapReady = onMapReady,
            onEventSelected = onEventSelected,
            onFilterToggled = onFilterToggled,
            onQueryChanged = onQueryChanged,
            onTabSelected = onTabSelected,
            onLocationSelected = onLocationSelected,
            onDetailsOpened = onDetailsOpened,
            onFilterClear = onFilterClear,
            onFilterApply = onFilterApply,
            onToggleChange = onToggleChange,
            onDismiss = onDismiss,
            onSheetClosed = onSheetClosed,
            onFiltersChanged = onFiltersChanged,
            onEventsChanged = onEventsChanged,
            onLocateMe = onLocateMe,
            onRetry = onRetry,
            onSheetStateChanged = onSheetStateChanged,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            changedFlags2 = updateChangedFlags(changedFlags2),
            changedFlags3 = updateChangedFlags(changedFlags3),
            changedFlags4 = changedFlags4
        )
    }
}
