/*
 * Runs onNonEmpty only while runEventsAppliedFilters has entries; when no filters are applied, the
 * call does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class RunEventsNonEmptyCallback(
    private val state: LocationsTabData,
    private val onNonEmpty: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state.runEventsAppliedFilters.isNotEmpty()) {
            onNonEmpty()
        }
    }
}
