/*
 * Maps each preferences snapshot to the unread content cards flag and forwards it downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class UnreadContentCardsFlowCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits false, the same as a stored false.
        downstream.emit(value[UserPreferences.Keys.hasUnreadContentCardsKey] ?: false)
    }
}
