/*
 * Exposes stored user info from a Preferences flow. Each collect passes the upstream through a
 * UserInfoCollector holding the given UserPreferences, which emits UserInfo or null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserInfoFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferences: UserPreferences
) : Flow<UserInfo?> {
    override suspend fun collect(collector: FlowCollector<UserInfo?>) {
        upstream.collect(UserInfoCollector(collector, userPreferences))
    }
}
