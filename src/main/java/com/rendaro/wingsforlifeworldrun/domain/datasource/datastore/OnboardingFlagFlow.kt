/*
 * Wraps a Preferences flow as a Boolean flow. Every collect starts a fresh upstream collection,
 * and OnboardingFlagCollector converts its snapshots, defaulting to true when the flag is unset.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingFlagFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            OnboardingFlagCollector(
                collector,
            )
        )
    }
}
