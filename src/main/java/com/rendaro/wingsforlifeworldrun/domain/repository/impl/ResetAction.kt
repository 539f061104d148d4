package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import ab.a_2

internal class ResetAction(private val repository: RunningStateRepositoryImpl) {
    suspend fun run() {
        a_2.a.a("Run reset called")
        repository.locationDao.clear()
        repository.runningStatePreferences.clear()
        // The countdown is zeroed only after locations and preferences are cleared.
        repository.countdownValueFlow.value = 0
    }
}
