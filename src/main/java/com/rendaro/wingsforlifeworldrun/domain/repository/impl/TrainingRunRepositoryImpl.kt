/*
 * Serves the user's training runs: a paged list, run history, run details with track points, GPX
 * export, and create, rename and delete calls against TrainingRunApi. Requests send the user's
 * first stored language, and most send an auth header built from the stored access token. The work
 * runs on Dispatchers.IO. API responses are unwrapped by mapOrThrow, checkOrThrow or foldOrThrow.
 * History and run details both get their points through getTrackRun, so both see only points that
 * have coordinates.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.createAuthHeader
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.domain.exception.checkOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.foldOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.model.RunData
import com.rendaro.wingsforlifeworldrun.domain.model.RunHistory
import com.rendaro.wingsforlifeworldrun.domain.repository.TrainingRunRepository
import com.rendaro.wingsforlifeworldrun.domain.util.writeToFile
import com.rendaro.wingsforlifeworldrun.model.account.RunName
import com.rendaro.wingsforlifeworldrun.model.account.RunSessionResponse
import com.rendaro.wingsforlifeworldrun.model.location.GeoPoint
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.race.RunTrackPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Trims the string, splits it on single spaces, lowercases each word, capitalises the word's first
 * letter and joins the words, so "  my first run " gives "MyFirstRun.gpx". Repeated spaces leave
 * empty words that add nothing, and blank input gives null.
 */
fun String.toGpxFileName(): String? = trim()
    .split(" ")
    .joinToString("") { word ->
        word.lowercase()
            .replaceFirstChar { it.uppercaseChar() }
    }
    .takeIf { it.isNotBlank() }
    ?.let { "$it.gpx" }

class TrainingRunRepositoryImpl(
    private val appContext: Context,
    private val applicationId: String,
    private val userPreferences: UserPreferences,
    private val trainingRunApi: TrainingRunApi
) : TrainingRunRepository {

    /**
     * Builds a new pager on each call, starting at page 1 with 5 items per page. Each invalidation
     * asks the factory lambda for a fresh RunSource.
     */
    override fun getMyRuns(): Flow<PagingData<RunSession>> = Pager(
        PagingConfig(pageSize = 5),
        initialKey = 1
    ) {
        RunSource(trainingRunApi, userPreferences)
    }.flow

    override suspend fun getPrepRunSessionGpxUri(
        sessionId: String,
        fileName: String
    ): Uri = withContext(Dispatchers.IO) {
        // Falls back to a fixed name when the given name is blank, so the file always gets a name
        // in filesDir.
        val fileGpx = File(appContext.filesDir, fileName.toGpxFileName() ?: "RunShareFile.gpx")
        // A response without a body throws a ServiceException before anything is written to the
        // file.
        val body = trainingRunApi.downloadPrepRunSessionGpx(
            userPreferences.getLanguageFirst(),
            createAuthHeader(userPreferences.getUserAuthFirst()?.accessToken),
            sessionId
        ).body()?.byteStream() ?: throw ServiceException("")
        writeToFile(fileGpx, body)
        // The authority must match a provider declared as applicationId plus ".provider", or
        // getUriForFile rejects the file.
        FileProvider.getUriForFile(appContext, "$applicationId.provider", fileGpx)
    }

    private suspend fun getTrackRun(runId: String): List<RunTrackPoints.TrackPoint> {
        // Drops points whose latitude or longitude is missing, so callers get only points that
        // have both.
        return trainingRunApi.getPrepRunSessionTrackPoints(
            userPreferences.getLanguageFirst(),
            createAuthHeader(userPreferences.getUserAuthFirst()?.accessToken),
            runId
        ).mapOrThrow().track.filter { it.lat != null && it.lon != null }
    }

    override suspend fun createPrepRunSession(): RunSessionResponse? {
        return withContext(Dispatchers.IO) {
            // Returns null without calling the API when no user is stored. The let below does the
            // same when the token is null.
            val userAuth = userPreferences.getUserAuthFirst() ?: return@withContext null
            userAuth.accessToken?.let { token ->
                trainingRunApi.createPrepRunSession(
                    userPreferences.getLanguageFirst(),
                    createAuthHeader(token)
                ).mapOrThrow()
            }
        }
    }

    override suspend fun getMyRunHistory(): RunHistory? {
        return withContext(Dispatchers.IO) {
            val runs = trainingRunApi.getRunSessions(
                userPreferences.getLanguageFirst(),
                createAuthHeader(userPreferences.getUserAuthFirst()?.accessToken)
            ).mapOrThrow()
            if (runs.isEmpty()) return@withContext null
            // Newest first: the first entry is the latest run, the rest are older ones.
            val sortedRuns = runs.sortedByDescending { it.result?.dateTime }
            val lastRun = sortedRuns[0]
            // If the latest run has no id, the whole history is null, even when older runs exist.
            val lastRunId = lastRun.id ?: return@withContext null
            val listRunTrack = getTrackRun(lastRunId)
            RunHistory(
                lastRun,
                listRunTrack,
                if (sortedRuns.size > 1) sortedRuns.drop(1) else emptyList()
            )
        }
    }

    override suspend fun savePrepRunSession(sessionId: String, name: String) {
        withContext(Dispatchers.IO) {
            trainingRunApi.updatePrepRunSession(
                userPreferences.getLanguageFirst(),
                createAuthHeader(userPreferences.getUserAuthFirst()?.accessToken),
                sessionId,
                RunName(name.trim())
            ).checkOrThrow()
        }
    }

    override suspend fun getRunSessionData(sessionId: String): RunData =
        withContext(Dispatchers.IO) {
            val sessionData = trainingRunApi.getPrepRunSessionDetail(
                userPreferences.getLanguageFirst(),
                createAuthHeader(userPreferences.getUserAuthFirst()?.accessToken),
                sessionId
            ).mapOrThrow()
            // Each point passes the same lat and lon values for both coordinate pairs of GeoPoint.
            val geoPoints = getTrackRun(sessionId).map {
                GeoPoint(
                    it.lat ?: 0.0, it.lon ?: 0.0,
                    it.lat ?: 0.0, it.lon ?: 0.0
                )
            }
            RunData(sessionData, geoPoints)
        }

    override suspend fun deletePrepRunSession(sessionId: String) {
        withContext(Dispatchers.IO) {
            // Success is ignored. On failure, the second lambda builds a ServiceException with an
            // empty message for foldOrThrow.
            trainingRunApi.deletePrepRunSession(
                userPreferences.getLanguageFirst(),
                createAuthHeader(userPreferences.getUserAuthFirst()?.accessToken),
                sessionId
            ).foldOrThrow(
                { },
                { ServiceException("") }
            )
        }
    }
}
