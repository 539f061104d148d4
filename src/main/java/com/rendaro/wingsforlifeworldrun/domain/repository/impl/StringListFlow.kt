/*
 * Wraps a flow of string lists, and on each collect routes every source emission through a new
 * RecentSearchesCollector that forwards to the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringListFlow(private val source: Flow<List<String>>): Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        val distinctCollector = RecentSearchesCollector(collector)
        source.collect(distinctCollector)
    }
}
