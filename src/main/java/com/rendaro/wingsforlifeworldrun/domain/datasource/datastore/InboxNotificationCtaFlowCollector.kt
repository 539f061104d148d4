/*
 * Maps each preferences snapshot to the inbox notification request flag and forwards it
 * downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class InboxNotificationCtaFlowCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Unlike the other Boolean flags here, a missing key yields true, so the flag reads true
        // until false is stored.
        downstream.emit(value[UserPreferences.Keys.showInboxNotificationRequestKey] ?: true)
    }
}
