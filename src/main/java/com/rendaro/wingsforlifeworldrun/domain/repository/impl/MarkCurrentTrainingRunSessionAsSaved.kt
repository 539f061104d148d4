package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import logging.Logger

suspend fun RunSessionRepositoryImpl.markCurrentTrainingRunSessionAsSaved() {
    // Renews the resumed session with a null name; with no session it only logs.
    localRunRepository.resumeSession()?.apply {
        localRunRepository.renewSession(this.localRunId, null)
    } ?: Logger.error("Failed to get run metadata to save for current run")
}
