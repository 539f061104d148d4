/*
 * Callable wrapper that forwards each invocation to the view model's clearRunEventFilters.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

class ClearRunEventFiltersFunction(private val receiver: LocationsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.clearRunEventFilters()
    }
}
