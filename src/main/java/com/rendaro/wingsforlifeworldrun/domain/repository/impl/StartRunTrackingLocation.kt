package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.collect

// Keeps the location flow collected while the run is tracked.
internal suspend fun RunningStateRepositoryImpl.startRunTrackingLocation(): Unit =
    locationRepository.observeLocation().collect()
