/*
 * Boolean flow over an upstream Preferences flow; each collect call hands a new
 * UserAlreadyRanCollector to upstream, which emits false until the key is set.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserAlreadyRanFlow(private val upstream: kotlinx.coroutines.flow.Flow<Preferences>) :
    kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(UserAlreadyRanCollector(collector))
    }
}
