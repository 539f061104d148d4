package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class ResetAction(private val repository: RunningStateRepositoryImpl) {
    suspend fun run() {
        Timber.i("Run reset called")
        // The DAO blocks: off the caller's thread (a log-out calls this from the main thread).
        withContext(Dispatchers.IO) { repository.locationDao.deleteAll() }
        repository.runningStatePreferences.clear()
        // The countdown is zeroed only after locations and preferences are cleared.
        repository.countdownValueFlow.value = 0
    }
}
