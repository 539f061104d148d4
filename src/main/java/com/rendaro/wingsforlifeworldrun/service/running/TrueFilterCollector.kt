/*
 * Forwards only true values and drops every false, so downstream sees nothing but true.
 */
package com.rendaro.wingsforlifeworldrun.service.running

import kotlinx.coroutines.flow.FlowCollector

class TrueFilterCollector(
    private val upstream: FlowCollector<Boolean>
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            upstream.emit(value)
        }
    }
}
