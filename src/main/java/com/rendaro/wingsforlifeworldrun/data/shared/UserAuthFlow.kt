/*
 * Exposes the stored UserAuth as a nullable flow: collecting it collects the upstream Preferences
 * flow through a new UserAuthCollector built with the shared UserPreferences, one emission per
 * snapshot.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAuth
import kotlinx.coroutines.flow.FlowCollector

class UserAuthFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Preferences>,
    private val userPreferences: UserPreferences
) : kotlinx.coroutines.flow.Flow<UserAuth?> {
    override suspend fun collect(collector: FlowCollector<UserAuth?>) {
        upstream.collect(UserAuthCollector(collector, userPreferences))
    }
}
