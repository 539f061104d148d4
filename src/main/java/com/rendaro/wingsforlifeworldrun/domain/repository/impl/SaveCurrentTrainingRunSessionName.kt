package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import logging.Logger

suspend fun RunSessionRepositoryImpl.saveCurrentTrainingRunSessionName(runName: String) {
    localRunRepository.resumeSession()?.also { runMetaData ->
        val localRunId = runMetaData.localRunId
        // With no server run id, the name is kept only on the local session; otherwise it is also
        // saved for that run id.
        when(val finalRunId = runMetaData.trainingSession?.runId) {
            null -> localRunRepository.renewSession(localRunId, runName)
            else -> saveTrainingRunSessionForRun(localRunId, finalRunId, runName)
        }
    } ?: Logger.error("Failed to get run metadata to save for current run with name $runName")
}
