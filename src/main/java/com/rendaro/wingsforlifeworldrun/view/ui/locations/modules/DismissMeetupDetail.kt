/*
 * Callback that clears the meetup selection by passing null to onSelected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

internal class DismissMeetupDetail(
    private val onSelected: (String?) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onSelected.invoke(null)
    }

}
