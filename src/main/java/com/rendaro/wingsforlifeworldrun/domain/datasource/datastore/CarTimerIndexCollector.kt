/*
 * Emits the stored catcher car timer index for each Preferences snapshot, or 0 when that key has
 * never been written.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CarTimerIndexCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val index = value[UserPreferences.Keys.catcherCarTimerIndexKey] ?: 0
        downstream.emit(index)
    }
}
