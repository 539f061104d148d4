package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class AdidasTshirtClaimFlowMapper<T>(
    private val upstream: FlowCollector<Boolean>,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val typedValue = value as Preferences
        // An absent flag counts as not claimed, so collectors always receive a non-null Boolean.
        val localValue = typedValue[AppPreferences.userClaimedAdidasTshirtKey] ?: false

        upstream.emit(localValue)
    }
}
