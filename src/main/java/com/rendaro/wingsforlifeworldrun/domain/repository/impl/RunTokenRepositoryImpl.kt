package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import app.repository.AccountRepository
import com.rendaro.wingsforlifeworldrun.model.race.RunMetadata
import app.repository.RaceTimeRepository
import app.repository.RunSessionRepository
import app.repository.RunTokenRepository

/**
 * Serves run tokens for race-day and prep runs; race-day tokens come from run config preferences,
 * prep-run tokens from stored run metadata.
 */
class RunTokenRepositoryImpl(
    private val runConfigPreferences: RunConfigPreferences,
    private val userPreferences: UserPreferencesStore,
    private val accountRepository: AccountRepository,
    private val runMetadataDao: RunMetadataDao,
    private val runSessionRepository: RunSessionRepository,
    private val raceTimeRepository: RaceTimeRepository,
    private val crashlytics: FirebaseCrashlytics
) : RunTokenRepository {

    /**
     * Serialises token reads so concurrent callers cannot renew or rewrite the same token at once.
     */
    private val mutex = Mutex()

    /**
     * The userId argument is used as the local run id by both branches.
     */
    override suspend fun get(runType: RunType, userId: String, updateToken: Boolean): String? {
        return mutex.withLock {
            when (runType) {
                RunType.RaceDay -> getRacingDayRunToken(userId, updateToken)
                RunType.PrepRun -> getTrainingRunToken(userId)
            }
        }
    }

    /**
     * Get the racing day run token, renewing it through a participant update first when requested.
     * @param localRunId the local id representing the racing day run
     * @param updateToken whether the token should be renewed before it is read
     * @return the stored token for the racing day run
     */
    private suspend fun getRacingDayRunToken(localRunId: String, updateToken: Boolean): String? {
        // A failed renewal is logged and recorded but not rethrown, so the stored token, possibly
        // stale or null, is still returned.
        if (updateToken) {
            runCatching {
                accountRepository.updateParticipant(true)
            }.onFailure { cause ->
                Logger.warn("Couldn't renew token when updating participant; cause: ${cause.message}")
                crashlytics.recordException(cause)
            }
        }

        return runConfigPreferences.getRacingDayRunToken(localRunId)
    }

    /**
     * Get the local training session run token. Makes sure to request a new one when needed
     * @param localRunId the local id representing the prep run
     * @return the token if there exist for the passed localRunId
     */
    private suspend fun getTrainingRunToken(localRunId: String): String? {
        // Without stored metadata there is no prep run to attach a token to, so the result is
        // null.
        val runMetadata = runMetadataDao.getByRunId(localRunId)
        if (runMetadata == null) {
            return null
        }
        var updatedRunMetadata: RunMetadata = runMetadata
        // A blank token counts as missing and triggers a fetch; a null session leaves the metadata
        // and token unchanged.
        if (runMetadata.trainingSession?.token?.accessToken.isNullOrBlank()) {
            runCatching {
                // Make sure to get a new training token
                val localTrainingSession = runSessionRepository.createTrainingRunSession()
                if (localTrainingSession != null) {
                    Logger.info("Got training token for local id $localRunId")
                    updatedRunMetadata = updatedRunMetadata.copy(trainingSession = localTrainingSession)
                    // Persisting the new session means later calls reuse it instead of fetching
                    // again.
                    runMetadataDao.insert(updatedRunMetadata)
                }
            }.onFailure { cause ->
                crashlytics.recordException(cause)
            }
        }
        val runToken = updatedRunMetadata.trainingSession?.token?.accessToken

        // The token itself is never logged; it prints as "***" when present and null otherwise.
        Logger.debug("Use cached training token for local run id $localRunId with token ${runToken?.let { "***" }}")

        return runToken
    }

}
