/*
 * Adapts the view model's switchEvent into a two-string callback that passes both arguments in
 * order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

internal class SwitchEventReference(private val boundReceiver: LocationsViewModel) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        boundReceiver.switchEvent(p1, p2)
    }
}
