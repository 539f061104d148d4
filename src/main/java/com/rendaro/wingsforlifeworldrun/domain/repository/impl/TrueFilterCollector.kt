/*
 * Casts each value to Boolean and passes on only true values, dropping false ones.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.FlowCollector

class TrueFilterCollector<T>(private val upstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            upstream.emit(value)
        }
    }
}
