package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.account.RunName

/**
 * Sends the trimmed name; mapOrThrow turns a non-success response into an exception for
 * the caller.
 */
suspend fun RunSessionRepositoryImpl.updateTrainingRunSessionName(runId: String, runName: String) {
    trainingRunApi.updateTrainingRunSession(
        userPreferences.getLanguage(),
        userPreferences.getUserAuth()?.accessToken.prependBearer(),
        runId,
        RunName(runName.trim())
    ).mapOrThrow()
}
