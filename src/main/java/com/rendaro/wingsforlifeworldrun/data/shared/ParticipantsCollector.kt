/*
 * Decodes the participants JSON from each preferences snapshot and emits the resulting list, or
 * null when decoding throws. Parse errors are only logged, and the stored value is left in place.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class ParticipantsCollector(
    private val collector: FlowCollector<List<AccountApi.ParticipantData>?>,
    private val userPreferences: UserPreferences
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key becomes an empty string, so an absent entry still goes to the adapter
        // instead of being skipped.
        val json = value[UserPreferences.PreferenceKeys.participants] ?: ""
        var list: List<AccountApi.ParticipantData>? = null
        try {
            list = userPreferences.participantsAdapter.fromJson(json)
        } catch (e: Exception) {
            Logger.error("Json parsing error ${e.message}")
        }
        collector.emit(list)
    }
}
