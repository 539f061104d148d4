package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values that are true.
 */
class FilteredCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Boolean, including null, throws here; false values are dropped.
        val booleanValue = value as Boolean
        if (booleanValue) {
            upstream.emit(value)
        }
    }
}
