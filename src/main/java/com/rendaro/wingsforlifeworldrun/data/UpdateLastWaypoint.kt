package com.rendaro.wingsforlifeworldrun.data

import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerLocation

suspend fun ApplicationRunningViewModel.updateLastWaypoint(currentLocation: RunnerLocation, lastLocation: RunnerLocation) {
    runEventManager.queuePositions(listOf(currentLocation))
    // Replace the stored last location with the current one
    fusedLocationDao.deleteByTimestamp(lastLocation.timestamp)
    // Deleting before inserting means that if both timestamps match, the current location remains
    // stored.
    fusedLocationDao.insert(currentLocation)
}
