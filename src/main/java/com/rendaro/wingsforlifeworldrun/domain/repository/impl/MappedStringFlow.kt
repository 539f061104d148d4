/*
 * Wraps a String flow so its values pass through LocationsConfigMapper on collection.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStringFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect starts a new collection of upstream.
        upstream.collect(LocationsConfigMapper<String>(collector))
    }
}
