/*
 * Maps each throttling snapshot to true only when filtering is enabled, the device is not an
 * emulator and accelerationMagnitude is below 0.5. A null snapshot emits false.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.LocationThrottlingData
import kotlinx.coroutines.flow.FlowCollector

class LocationAccuracyCollector<T>(
    val upstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = (value as LocationThrottlingData?)
        upstream.emit(
            value = data != null && data.isLocationFilteringEnabled && !data.isEmulator && data.accelerationMagnitude < 0.5
        )
    }
}
