/*
 * Flow of the decoded user auth. Each collect starts a new upstream collection and passes every
 * Preferences snapshot through UserAuthCollector, which emits a UserAuth or null to the caller.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserAuthFlow(private val upstream: Flow<Preferences>, private val store: UserPreferences) : Flow<UserAuth?> {
    override suspend fun collect(collector: FlowCollector<UserAuth?>) {
        upstream.collect(
            UserAuthCollector(downstream = collector, store = store)
        )
    }
}
