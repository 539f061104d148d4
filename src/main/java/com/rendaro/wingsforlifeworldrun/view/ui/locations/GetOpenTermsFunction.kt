/*
 * Callable wrapper that forwards each invocation to the view model's getOpenTerms.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

class GetOpenTermsFunction(private val receiver: LocationsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.getOpenTerms()
    }
}
