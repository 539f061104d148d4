package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.collect

// Keeps the user activity flow collected while the run is tracked.
internal suspend fun RunningStateRepositoryImpl.startRunTrackingUserActivity(): Unit =
    userActivityRepository.flow.collect()
