/*
 * Resets the owner's firstUpdateSent flag on every emitted value, true or false, so the next
 * location is handled as a first update.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.location

import kotlinx.coroutines.flow.FlowCollector

class ThrottleFlowCollector(private val owner: ThrottleableLocationCallback) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        owner.firstUpdateSent = false
    }
}
