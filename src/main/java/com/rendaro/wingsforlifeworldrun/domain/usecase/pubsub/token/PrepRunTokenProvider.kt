/*
 * Supplies the prep-run token. On renewal it first copies the training run session's token and
 * session id into preferences, then reads the token back.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub.token

import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.TrainingRunRepository
import com.rendaro.wingsforlifeworldrun.model.race.RunType

class PrepRunTokenProvider(
    private val runConfigPreferences: RunConfigPreferences,
    private val trainingRunRepository: TrainingRunRepository,
) : RunTokenProvider {
    override suspend fun get(renew: Boolean): String? {
        if (renew) {
            // If no session comes back, nothing is saved and the previously stored token is
            // returned, which may be null.
            trainingRunRepository.getRunSession()?.let {
                runConfigPreferences.setPrepRunToken(it.token.value)
                runConfigPreferences.setPrepRunSessionId(it.sessionId)
            }
        }

        return runConfigPreferences.getPrepRunToken()
    }

    override val runType: RunType = RunType.PrepRun
}
