/*
 * Callable wrapper passing its string and boolean unchanged to the view model's onTermInteraction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

class TermInteractionFunction(private val receiver: LocationsViewModel) : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        receiver.onTermInteraction(p1, p2)
    }
}
