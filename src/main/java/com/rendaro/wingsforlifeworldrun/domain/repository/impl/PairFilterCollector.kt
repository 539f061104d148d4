/*
 * Forwards a Pair unchanged only when its second component is true; false drops it, and a
 * non-Boolean second throws.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class PairFilterCollector<T>(
    val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isConnected = (value as Pair<*, *>).second as Boolean
        if (isConnected) upstream.emit(value)
    }
}
