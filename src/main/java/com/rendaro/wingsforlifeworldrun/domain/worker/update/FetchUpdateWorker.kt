/*
 * Background WorkManager job that reloads the global configuration, but only when no run is in
 * progress. It reads the running state once and returns retry while a run is active. It also
 * returns retry on any exception, so this code never reports failure.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.repository.ConfigurationRepository
import app.repository.RunningStateRepository

class FetchUpdateWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val configurationRepository: ConfigurationRepository,
    private val runningStateRepository: RunningStateRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // Suspends until the state flow emits, then takes the first component of that value as
            // the running state.
            val runningState = runningStateRepository.runningStateFlow.first().first

            // Postpone the update while a run is in progress
            if (runningState == RunningState.InProgress) {
                return@withContext Result.retry()
            }

            // Started by the "fetch-global-config" push message: the global configuration is fetched again.
            configurationRepository.loadGlobalConfig()
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }

    companion object
}
