/*
 * Cold flow of the user's team id: each collect sends upstream snapshots through a new
 * UserTeamIdCollector, which yields a non-empty id or null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserTeamIdFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            UserTeamIdCollector(collector)
        )
    }
}
