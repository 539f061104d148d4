/*
 * For each preferences snapshot, emits whether distances use kilometres.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import utils.usesKilometers

internal class DistanceUnitIsKmCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A stored choice wins. If none is stored, usesKilometers() supplies the value, and it is
        // called again for every snapshot.
        val unitIsKm =
            value[UserPreferences.PreferenceKeys.distanceUnitIsKm] ?: usesKilometers()
        collector.emit(unitIsKm)
    }
}
