/*
 * Flow returned by removeDuplicateBy; collecting it collects upstream through a
 * RemoveDuplicatesCollector, so each emitted PagingData is deduplicated by the transform key.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoveDuplicatesFlow<T : Any>(
    private val upstream:    Flow<PagingData<T>>,
    private val transform: (T) -> Any?
) : Flow<PagingData<T>> {

    override suspend fun collect(collector: FlowCollector<PagingData<T>>) {
        upstream.collect(RemoveDuplicatesCollector(collector, transform = transform))
    }

}
