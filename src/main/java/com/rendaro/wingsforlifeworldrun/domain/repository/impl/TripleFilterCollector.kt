/*
 * Forwards a Triple unchanged only when both its second and third components are true. The first
 * is ignored, and third is cast only after second is true.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlin.Triple
import kotlinx.coroutines.flow.FlowCollector

class TripleFilterCollector<T>(
    val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = (value as Triple<*, *, *>)
        if (data.second as Boolean && data.third as Boolean) {
            upstream.emit(value)
        }
    }
}
