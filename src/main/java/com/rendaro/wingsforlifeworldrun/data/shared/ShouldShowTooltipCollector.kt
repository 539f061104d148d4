/*
 * Forwards the showTooltip flag from each Preferences snapshot, defaulting to true when the key
 * has never been written.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShouldShowTooltipCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[UserPreferences.PreferenceKeys.showTooltip] ?: true)
}
