/*
 * Callable wrapper that forwards each invocation to the view model's clearMeetupFilters.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

class ClearMeetupFiltersFunction(private val receiver: LocationsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.clearMeetupFilters()
    }
}
