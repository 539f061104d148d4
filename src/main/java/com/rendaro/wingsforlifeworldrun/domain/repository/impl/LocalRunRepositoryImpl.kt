/*
 * Tracks the run in progress and the lifecycle state of stored runs. createNewRun stores a fresh
 * metadata row and then records its id in the running-state preferences. Later reads take the
 * current id from those preferences and look up its metadata row by that id. fetchSession,
 * renewSession and updateSession all pass through updateSessionInfo, which moves a stored run to
 * Deleted, Saved or Sent and sets its run name. Database work runs on the IO dispatcher.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.LocalRunIdFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.race.RunHistoryState
import com.rendaro.wingsforlifeworldrun.model.race.RunMetadata
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.LocalRunRepository

/**
 * Keeps track of the current local run: its id, metadata and history state.
 */
class LocalRunRepositoryImpl(
    private val runEventDao: RunEventDao,
    private val runMetadataDao: RunMetadataDao,
    private val runPositionDao: PositionDao,
    private val runningStatePreferences: RunningStatePreferences,
    private val networkTimeRepository: NetworkTimeRepository,
    private val raceTimeRepository: RaceTimeRepository,
    private val userPreferences: UserPreferencesStore
) : LocalRunRepository {

    /**
     * distinctUntilChanged drops consecutive equal ids, so collectors see only real changes of the
     * current run id, including changes to or from null.
     */
    override fun observeSessionState(): Flow<String?> {
        val data = runningStatePreferences.dataStore.data
        return LocalRunIdFlow(data).distinctUntilChanged()
    }

    override suspend fun fetchSession(id: String) {
        Logger.d("Mark delete for current run $id")
        updateSessionInfo(
            localRunId = id,
            historyState = RunHistoryState.Deleted,
            eventId = null
        )
    }

    override fun clearSession() {
        if (runMetadataDao.count() == 0) {
            Logger.w("Failed to find current run meta data to set ended")
        }
    }

    /**
     * first() takes only the id present at call time instead of waiting for later updates; null
     * means there is no current run.
     */
    override suspend fun getCurrentLocalRunId(): String? = withContext(Dispatchers.IO) {
        observeSessionState().first()
    }

    /**
     * Yields false both when there is no current run id and when no metadata row exists for that
     * id.
     */
    override suspend fun isCurrentRunTraining(): Boolean = withContext(Dispatchers.IO) {
        getCurrentRunMetadata()?.isTrainingRun == true
    }

    override suspend fun getRacingDayLocalRunId(): String {
        val raceTimeData = raceTimeRepository.raceTimeData.first()
        // Without a race year the current network year is used as the run id
        return raceTimeData.raceYear?.toString() ?: networkTimeRepository.getZonedNow().year.toString()
    }

    override suspend fun getCurrentRunMetadata(): RunMetadata? = withContext(Dispatchers.IO) {
        getCurrentLocalRunId()?.let { runMetadataDao.getByRunId(it) }
    }

    override suspend fun renewSession(id: String, eventId: String?) {
        Logger.d("Mark save for current run with local id $id and run name $eventId")
        updateSessionInfo(
            localRunId = id,
            historyState = RunHistoryState.Saved,
            eventId = eventId
        )
    }

    /**
     * Each call makes a random UUID as the new local id, and the creation time comes from the
     * network time offset rather than the device clock.
     */
    override suspend fun createNewRun(isTraining: Boolean): String = withContext(Dispatchers.IO) {
        val localRunId = UUID.randomUUID().toString()
        runMetadataDao.insert(
            RunMetadata(
                localRunId = localRunId,
                isTrainingRun = isTraining,
                createTimestampInMilliseconds = networkTimeRepository.getOffsetMillis()
            )
        )
        // The id is stored only after the metadata insert, so a reader that sees the new current
        // id can already find its row through getCurrentRunMetadata.
        runningStatePreferences.setLocalRunId(localRunId)
        localRunId
    }

    override suspend fun updateSession(id: String, eventId: String) {
        Logger.d("Mark done saving or deleting for local run $id and run name ${eventId}")
        updateSessionInfo(
            localRunId = id,
            historyState = RunHistoryState.Sent,
            eventId = eventId
        )
    }

    /**
     * If no metadata row matches localRunId, the call changes nothing. Otherwise it writes back a
     * copy with the new state name and run name. A null eventId, as fetchSession passes when
     * marking a run Deleted, sets the run name to null.
     */
    suspend fun updateSessionInfo(localRunId: String, historyState: RunHistoryState, eventId: String?) {
        withContext(Dispatchers.IO) {
            runMetadataDao.getByRunId(localRunId)?.let { metadata ->
                runMetadataDao.insert(metadata.copy(historyState = historyState.name, runName = eventId))
            }
        }
    }
}
