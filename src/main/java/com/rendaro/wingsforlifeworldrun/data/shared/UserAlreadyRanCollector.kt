/*
 * Forwards the userAlreadyRan2023 flag from each Preferences snapshot; unlike the tooltip and
 * audio layer flags, a missing key defaults to false.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserAlreadyRanCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[UserPreferences.PreferenceKeys.userAlreadyRan2023] ?: false)
}
