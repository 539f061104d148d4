/*
 * Replaces the range of one FilterOption while keeping the rest of it. apply compares each option
 * it is given with the stored state. On a match, it rebuilds the option as the same subtype with
 * the same isDistanceInKm, from and to, but with the stored range; any other option comes back
 * unchanged. As a UnaryOperator it can be passed to List.replaceAll.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import java.util.function.UnaryOperator

import kotlin.ranges.ClosedFloatingPointRange

internal class RangeUpdateOperator<T>(
    private val state: FilterOption,
    private val range: ClosedFloatingPointRange<Float>
) : UnaryOperator<FilterOption> {
    override fun apply(it: FilterOption): FilterOption {
        var newValue = it
        // The check uses equals, so a distinct object that is equal to state is also replaced.
        // Example: state is a DistanceFilterOption with from 0, to 42 and range 0f..100f, and
        // range is 5f..20f; the result is a new DistanceFilterOption with from 0, to 42 and range
        // 5f..20f.
        if (it == state) {
            newValue = when (state) {
                is FilterOption.DistanceFilterOption -> FilterOption.DistanceFilterOption(
                    isDistanceInKm = state.isDistanceInKm,
                    from = (state as FilterOption.DistanceFilterOption).from,
                    to = (state as FilterOption.DistanceFilterOption).to,
                    range = range
                )
                is FilterOption.PaceFilterOption -> FilterOption.PaceFilterOption(
                    isDistanceInKm = state.isDistanceInKm,
                    from = (state as FilterOption.PaceFilterOption).from,
                    to = (state as FilterOption.PaceFilterOption).to,
                    range = range
                )
            }
        }
        return newValue
    }
}
