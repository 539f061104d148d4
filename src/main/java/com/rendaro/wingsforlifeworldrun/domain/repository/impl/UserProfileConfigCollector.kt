/*
 * Adapts a list collector to accept configurations, emitting each configuration's
 * blockedCountryFlags once per upstream value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileConfigCollector<T : Configuration>(private val upstream: FlowCollector<List<String>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(value.blockedCountryFlags)
    }
}
