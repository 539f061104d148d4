/*
 * Collector that forwards each PagingData downstream after filtering it down to the first item per
 * transform key.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

import androidx.paging.PagingData
import androidx.paging.filter

import kotlinx.coroutines.flow.FlowCollector

class RemoveDuplicatesCollector<T : Any>(
    private val upstream:    FlowCollector<PagingData<T>>,
    private val transform: (T) -> Any?
) : FlowCollector<PagingData<T>> {

    override suspend fun emit(value: PagingData<T>) {
        // keeps only the first item seen for each id
        val seen = LinkedHashSet<Any?>()
        upstream.emit(value.filter { seen.add(transform(it)) })
    }

}
