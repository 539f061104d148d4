/*
 * Suspends until the location repository emits its first update and then discards it; first()
 * throws if the flow completes without emitting.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.first

internal class WarmUpGpsBlock(
    private val repository: RunningStateRepositoryImpl,
) {
    suspend operator fun invoke() {
        // Waits for first location update
        repository.locationRepository.observeLocationUpdates().first()
    }
}
