/*
 * Callable wrapper passing its boolean argument unchanged to the view model's clearFilters.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

class ClearFiltersFunction(private val receiver: LocationsViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.clearFilters(p1)
    }
}
