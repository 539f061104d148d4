/*
 * Adapts a preferences flow into a flow of participant lists. Each collect call collects the
 * upstream flow through a new ParticipantsCollector, so decoding happens once per snapshot for
 * each collector.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsFlow(
    private val flow: Flow<Preferences>,
    private val userPreferences: UserPreferences
) : Flow<List<AccountApi.ParticipantData>?> {

    override suspend fun collect(collector: FlowCollector<List<AccountApi.ParticipantData>?>) {
        flow.collect(
            ParticipantsCollector(collector = collector, userPreferences = userPreferences)
        )
    }
}
