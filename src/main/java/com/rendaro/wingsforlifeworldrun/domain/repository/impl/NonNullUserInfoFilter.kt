/*
 * Drops null values from a flow and forwards every other value unchanged.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.FlowCollector

class NonNullUserInfoFilter<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = if (value != null) {
        downstream.emit(value)
    } else { }
}
