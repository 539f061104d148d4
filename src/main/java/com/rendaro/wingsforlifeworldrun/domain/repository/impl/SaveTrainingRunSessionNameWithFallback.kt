package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import logging.Logger

suspend fun RunSessionRepositoryImpl.saveTrainingRunSessionNameWithFallback(localRunId: String, runName: String, runId: String) {
    try {
        saveTrainingRunSessionName(localRunId, runName)
        Logger.debug("Done saving run $runId")
        localRunRepository.updateSession(runId, runName)
    } catch (e: Exception) {
        localRunRepository.renewSession(runId, runName)
    }
}
