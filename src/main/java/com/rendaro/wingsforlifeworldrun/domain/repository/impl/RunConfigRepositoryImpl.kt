/*
 * Builds the run and post-run configuration streams from user preferences, account, race time,
 * debug and network time sources, and passes simple preference reads and writes through. Each
 * configuration method first merges five flows into a Quintuple, because the typed combine
 * overloads accept at most five flows. It then combines that result with three more flows into the
 * model and drops repeated equal values. Preference writes switch to Dispatchers.IO. The prep-run
 * session methods look up the stored session id and hand the work to the training run repository.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.net.Uri
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.PostRunConfiguration
import com.rendaro.wingsforlifeworldrun.domain.model.RunConfiguration
import app.repository.AccountRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.RunConfigRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.TrainingRunRepository
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Implementation of RunConfigRepository.
 *
 * Provides run configuration by combining multiple data sources.
 */
class RunConfigRepositoryImpl(
    private val applicationId: String,
    private val userPreferences: UserPreferences,
    private val runConfigPreferences: RunConfigPreferences,
    private val accountRepository: AccountRepository,
    private val raceTimeRepository: RaceTimeRepository,
    private val debugHelperPreferences: DebugHelperPreferences,
    private val networkTimeRepository: NetworkTimeRepository,
    private val trainingRunRepository: TrainingRunRepository
) : RunConfigRepository {

    /**
     * The combined flow emits only after every source has emitted at least once. Null userInfo
     * values are filtered out, so no configuration appears until user info exists. A change in any
     * source produces a new RunConfiguration, but distinctUntilChanged suppresses it when it
     * equals the previous one.
     */
    override fun getRunConfiguration(): Flow<RunConfiguration> {
        // The token is null whenever the stored auth value is null. The configuration still emits
        // in that case, with a null token.
        val userAuthToken = userPreferences.userAuthFlow.map { it?.accessToken }
        return combine(
            userAuthToken,
            userPreferences.globalConfig,
            userPreferences.userAlreadyRan,
            userPreferences.onboardingRunShown,
            userPreferences.rateAppEnabled,
            ::Quintuple
        ).let { base ->
            combine(
                base,
                raceTimeRepository.observeIsRacingDay(),
                accountRepository.observeIsLoggedIn(),
                userPreferences.userInfo.filterNotNull().map { it.isVerified() }
            ) { quintuple, isRacingDay, isLoggedIn, isAgeVerified ->
                RunConfiguration(
                    userAuthToken = quintuple.first,
                    globalConfig = quintuple.second,
                    userAlreadyRan = quintuple.third,
                    onboardingRunShown = quintuple.fourth,
                    rateAppEnabled = quintuple.fifth,
                    isRacingDay = isRacingDay,
                    isLoggedIn = isLoggedIn,
                    isAgeVerified = isAgeVerified
                )
            }.distinctUntilChanged()
        }
    }

    /**
     * As in getRunConfiguration, nothing is emitted until all eight sources have produced a value
     * and userInfo is non-null. The time zone offset and the fallback year are read from
     * networkTimeRepository at each emission and are not observed. A change in them alone
     * therefore never triggers a new configuration.
     */
    override fun getPostRunConfiguration(): Flow<PostRunConfiguration> {
        // This yields null when no participant is present, so runnerId may be null.
        val participant = accountRepository.observeParticipant().map { it?.runnerId }
        return combine(
            userPreferences.globalConfig,
            participant,
            userPreferences.language2,
            raceTimeRepository.observeIsRacingDay(),
            raceTimeRepository.observeRaceTimeData().map { it.position() },
            ::Quintuple
        ).let { base ->
            combine(
                base,
                userPreferences.distanceUnitIsKm,
                debugHelperPreferences.routeDrawing,
                userPreferences.userInfo.filterNotNull().map { it.birthYear() }
            ) { quintuple, distanceUnitIsKm, routeDrawing, userBirthYear ->
                PostRunConfiguration(
                    globalConfig = quintuple.first,
                    runnerId = quintuple.second,
                    language2 = quintuple.third,
                    isRacingDay = quintuple.fourth,
                    currentYear = quintuple.fifth ?: networkTimeRepository.currentDate().year,
                    distanceUnitIsKm = distanceUnitIsKm,
                    routeDrawing = routeDrawing,
                    userBirthYear = userBirthYear,
                    dateTimeZoneOffset = networkTimeRepository.timeZoneOffset(),
                    applicationId = applicationId
                )
            }.distinctUntilChanged()
        }
    }

    override fun observeUserAlreadyRan(): Flow<Boolean> {
        return userPreferences.userAlreadyRan
    }

    override fun observeCarTimerIndex(): Flow<Int> {
        return userPreferences.carTimerIndex
    }

    /**
     * This always stores true. Nothing in this class can reset the flag to false.
     */
    override suspend fun setUserAlreadyRan() {
        withContext(Dispatchers.IO) {
            userPreferences.setUserAlreadyRan(true)
        }
    }

    /**
     * The index is stored as given, with no range check here.
     */
    override suspend fun setCarTimerIndex(index: Int) {
        withContext(Dispatchers.IO) {
            userPreferences.setCarTimerIndex(index)
        }
    }

    /**
     * Like setUserAlreadyRan, this only ever stores true.
     */
    override suspend fun setOnboardingRunShown() {
        withContext(Dispatchers.IO) {
            userPreferences.setOnboardingRunShown(true)
        }
    }

    override suspend fun disableAppRating() {
        withContext(Dispatchers.IO) {
            userPreferences.setRateAppDisabled()
        }
    }

    /**
     * The racing-day state is read once as a snapshot rather than observed. It selects which run
     * type's last result to load, and only the first emitted value of that stored result is
     * returned, which may be null.
     */
    override suspend fun getRaceResult(): RaceResult? = withContext(Dispatchers.IO) {
        val isRacingDay = raceTimeRepository.observeIsRacingDay().value
        val runType = RunType.fromBoolean(isRacingDay)
        runConfigPreferences.getLastRaceResult(runType).first()
    }

    /**
     * This throws IllegalStateException when no prep-run session id is stored, instead of
     * returning a fallback URI.
     */
    override suspend fun getPrepRunSessionGpxUri(runName: String): Uri {
        val sessionId = runConfigPreferences.getPrepRunSessionId()
            ?: throw IllegalStateException("Run session id needed to get GPX")
        return trainingRunRepository.getGpxUri(sessionId, runName)
    }

    /**
     * When no session id is stored, this silently does nothing.
     */
    override suspend fun savePrepRunSessionName(runName: String) {
        runConfigPreferences.getPrepRunSessionId()?.let { sessionId ->
            trainingRunRepository.updateSessionName(sessionId, runName)
        }
    }

    /**
     * When no session id is stored, this silently does nothing, so repeated calls are harmless
     * from this side.
     */
    override suspend fun deletePrepRunSession() {
        runConfigPreferences.getPrepRunSessionId()?.let { sessionId ->
            trainingRunRepository.deleteSession(sessionId)
        }
    }
}
