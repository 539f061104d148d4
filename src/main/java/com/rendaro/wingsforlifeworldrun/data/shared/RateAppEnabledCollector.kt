/*
 * Emits the stored rate-app flag for each preferences snapshot and treats a missing key as true,
 * so the flag counts as enabled until a value is stored.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class RateAppEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserPreferences.PreferenceKeys.rateApp] ?: true)
    }
}
