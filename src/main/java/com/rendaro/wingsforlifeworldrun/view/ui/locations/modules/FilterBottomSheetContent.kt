/*
 * Builds the filter bottom sheet: one frame places the given filter content above the apply and
 * clear buttons, and two content builders fill it with check boxes for run event filters or range
 * sliders for meetup filters. Both builders edit a SnapshotStateList owned by the caller, so each
 * change recomposes the sheet and the caller reads the chosen filters from that same list;
 * applying and clearing are left to the onApply and onClear callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RangeSlider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton

/** The filter sheet's frame: the filters, then apply and clear. */
@Composable
fun FilterBottomSheetContent(
    content: @Composable () -> Unit,
    onApply: () -> Unit,
    onClear: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        content()
        ActionButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.filter_apply), onClick = onApply)
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = onClear) {
            Text(stringResource(R.string.filter_clear))
        }
    }
}

/** One check box per run event filter; checking adds it to [filterOptions], unchecking removes it. */
@Composable
fun RaceDayFilterBottomSheetContent(filterOptions: SnapshotStateList<RunEventFilter>) {
    // entries lists every RunEventFilter in declaration order, so each gets a row whether or not
    // it is in filterOptions.
    RunEventFilter.entries.forEach { filter ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Checkbox passes true only while the filter is absent from the list, so add never
            // duplicates it.
            Checkbox(
                checked = filter in filterOptions,
                onCheckedChange = { checked -> if (checked) filterOptions.add(filter) else filterOptions.remove(filter) }
            )
            Text(stringResource(filter.labelRes()))
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
/** One range slider per meetup filter (distance, pace); moving one replaces its option in [filterOptions]. */
@Composable
fun MeetupFilterBottomSheetContent(filterOptions: SnapshotStateList<FilterOption>) {
    // The index lets each option be replaced in place; the list keeps its size and order.
    filterOptions.forEachIndexed { index, option ->
        Text(stringResource(option.resTitleId))
        Text(option.label())
        // A null value shows the whole range, so min 0 and max 10 show 0f..10f; copy keeps the
        // option's subclass and changes only its range.
        RangeSlider(
            value = option.value ?: option.minValue.toFloat()..option.maxValue.toFloat(),
            onValueChange = { range ->
                filterOptions[index] = when (option) {
                    is FilterOption.Distance -> option.copy(value = range)
                    is FilterOption.Pace -> option.copy(value = range)
                }
            },
            valueRange = option.minValue.toFloat()..option.maxValue.toFloat()
        )
    }
}

/**
 * This when has no else branch, so a new RunEventFilter entry will not compile until it gets a
 * label here.
 */
private fun RunEventFilter.labelRes(): Int = when (this) {
    RunEventFilter.BarrierFree -> R.string.filter_run_event_barrier_free
    RunEventFilter.RefreshmentStation -> R.string.filter_run_event_refreshment_station
    RunEventFilter.City -> R.string.filter_run_event_city
    RunEventFilter.Nature -> R.string.filter_run_event_nature
    RunEventFilter.SeaSide -> R.string.filter_run_event_sea_side
}
