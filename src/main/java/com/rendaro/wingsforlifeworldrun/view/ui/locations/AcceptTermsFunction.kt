/*
 * Callable wrapper that forwards each invocation to the view model's acceptTerms.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

class AcceptTermsFunction(private val receiver: LocationsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.acceptTerms()
    }
}
