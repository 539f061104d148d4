/*
 * Returns the first run event whose id matches selectedRunEventItemId, giving null when no entry
 * matches or the list is empty.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class SelectedRunEventFinder(
    private val state: LocationsTabData
) : () -> RunEventItem? {
    override fun invoke(): RunEventItem? =
        state.runEvents.find { it.id == state.selectedRunEventItemId }
}
