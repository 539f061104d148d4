package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the app logged the user out after the server refused the stored sign-in
 * (AppPreferences.setUnauthorizedLogout); false while nothing is stored.
 */
class UnauthorizedLogoutFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it[AppPreferences.unauthorizedLogoutKey] ?: false) }
    }
}
