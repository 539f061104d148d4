/*
 * Composables that show filter choices in a bottom sheet and report them back through callbacks.
 * The meetup and race-day sheets each keep their own editable list of the applied filters in
 * remembered snapshot state and let their content composable change it. They pass that list to the
 * apply callback, while clear and dismiss go straight to the caller. Both hand their layout to
 * FilterBottomSheet, which puts the content and the apply and clear actions in a dialog with no
 * drag handle.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig
import com.rendaro.wingsforlifeworldrun.view.ui.common.BottomSheetDialog

@Composable
fun FilterBottomSheet(
    onApply: () -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    BottomSheetDialog(
        dismissCallback = onDismiss,
        includeDragHandle = false,
        content = {
            FilterBottomSheetContent(
                content = content,
                onApply = onApply,
                onClear = onClear
            )
        }
    )
}

@Composable
fun MeetupFilterBottomSheet(
    config: MeetupStaticConfig?,
    isDistanceInKm: Boolean,
    appliedFilters: List<FilterOption>,
    onApplyFilterClicked: (List<FilterOption>) -> Unit,
    onClearFilterClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    // With no config there are no default ranges to offer, so nothing is shown.
    if (config == null) {
        return
    }

    // The remember call has no keys, so later changes to appliedFilters are not picked up while
    // this stays in composition.
    val selectedFilters = remember { mutableStateListOf(*appliedFilters.toTypedArray()) }

    // When nothing is applied yet, this adds one distance option and one pace option that span the
    // full configured ranges with no chosen value. After that the list is non-empty, so the
    // seeding runs only once.
    if (selectedFilters.isEmpty()) {
        selectedFilters.addAll(
            listOf(
                FilterOption.Distance(
                    isDistanceInKm = isDistanceInKm,
                    fromValue = config.filters.distance.from,
                    toValue = config.filters.distance.to
                ),
                FilterOption.Pace(
                    isDistanceInKm = isDistanceInKm,
                    fromValue = config.filters.secondsPerKm.from,
                    toValue = config.filters.secondsPerKm.to
                )
            )
        )
    }

    val onApply = remember(onApplyFilterClicked, selectedFilters) {
        {
            // Passes the live state list itself, so the receiver sees any later edits unless it
            // copies the list.
            onApplyFilterClicked(selectedFilters)
            Unit
        }
    }

    FilterBottomSheet(
        onApply = onApply,
        onClear = onClearFilterClicked,
        onDismiss = onDismiss,
        content = {
            MeetupFilterBottomSheetContent(
                filterOptions = selectedFilters
            )
        }
    )
}

@Composable
fun RaceDayFilterBottomSheet(
    appliedFilters: List<RunEventFilter>,
    onApplyFilterClicked: (List<RunEventFilter>) -> Unit,
    onClearFilterClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    val selectedFilters = remember { mutableStateListOf(*appliedFilters.toTypedArray()) }

    val onApply = remember(onApplyFilterClicked, selectedFilters) {
        {
            onApplyFilterClicked(selectedFilters)
            Unit
        }
    }

    FilterBottomSheet(
        onApply = onApply,
        onClear = onClearFilterClicked,
        onDismiss = onDismiss,
        content = {
            RaceDayFilterBottomSheetContent(
                filterOptions = selectedFilters
            )
        }
    )
}
