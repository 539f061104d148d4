/*
 * Supplies the race-day token from preferences. When renewal is requested, it first asks the
 * account repository to update the participant.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub.token

import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import app.repository.AccountRepository
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import timber.log.Timber

class RacingDayRunTokenProvider(
    private val runConfigPreferences: RunConfigPreferences,
    private val accountRepository: AccountRepository,
) : RunTokenProvider {
    override suspend fun get(renew: Boolean): String? {
        if (renew) {
            // A failed update is only logged, so the stored token is still returned and the
            // exception never reaches the caller.
            try {
                accountRepository.updateParticipant()
            } catch (e: Exception) {
                Timber.w("Couldn't renew token when updating participant; cause: ${e.message}")
            }
        }

        return runConfigPreferences.getRacingDayRunToken()
    }

    override val runType: RunType = RunType.RaceDay
}
