/*
 * Wraps the Preferences upstream so that each collector receives the already-ran flag for one
 * activity id, through UserAlreadyRanCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserAlreadyRanFlow(
    private val upstream: Flow<Preferences>,
    private val appPreferences: AppPreferences,
    private val activityId: String,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The key is looked up anew on each collect, and nothing is read until a collector
        // subscribes.
        upstream.collect(UserAlreadyRanCollector<Preferences>(collector, appPreferences.userAlreadyRanKey(activityId)))
    }
}
