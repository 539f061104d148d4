/*
 * Holds every argument of one StartPointInputField call, so the Composer can invoke it again with
 * the same name, address, label, callbacks and flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import com.google.android.libraries.places.api.model.Place

internal class StartPointInputFieldContent(
    private val startPointName: String,
    private val startPointAddress: String,
    private val label: String,
    private val onClick: () -> Unit,
    private val onPlaceSelected: (Place?) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored in favour of the stored flags with their lowest bit set.
        val key1 = changedFlags or 1
        StartPointInputField(startPointName, startPointAddress, label, onClick, onPlaceSelected, composer, u1_2.a(key1))
    }
}
