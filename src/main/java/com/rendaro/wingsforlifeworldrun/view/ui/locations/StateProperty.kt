/*
 * Gives callers a bound reference to the view model's mutable state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

internal fun LocationsViewModel.stateProperty() = ::state
