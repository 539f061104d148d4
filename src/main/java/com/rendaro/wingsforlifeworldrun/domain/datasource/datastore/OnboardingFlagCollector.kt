/*
 * Maps each Preferences snapshot to the onboarding flag under shouldStartOnboardingKey, emitting
 * true when the key has never been written.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OnboardingFlagCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val repositoryQuery = (value as Preferences)[AppPreferences.shouldStartOnboardingKey] ?: true
        downstream.emit(repositoryQuery)
    }
}
