package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import timber.log.Timber

internal class ResetAction(private val repository: RunningStateRepositoryImpl) {
    suspend fun run() {
        Timber.i("Run reset called")
        repository.locationDao.deleteAll()
        repository.runningStatePreferences.clear()
        // The countdown is zeroed only after locations and preferences are cleared.
        repository.countdownValueFlow.value = 0
    }
}
