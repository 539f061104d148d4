/*
 * Returns a bound, mutable reference to the view model's state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

internal fun LocationsViewModel.stateProperty5A() = this::state
