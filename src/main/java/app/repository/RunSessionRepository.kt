/*
 * Declares the run tab's data access: configuration and preferences come as flows, past sessions
 * come paged, and suspend calls create, name, delete and export training sessions. Several calls
 * come in overloads that take a runSessionId and a sessionId, only a sessionId, or neither in the
 * Current variants.
 */
package app.repository

import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.paging.PagingData
import app.config2.PostRunConfig
import app.config2.RunConfig
import app.config2.RunHistoryData
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.account.RunSessionResponse
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import kotlinx.coroutines.flow.Flow

/**
 * Run sessions: the run tab's configuration, training runs, their tracks and GPX files, results.
 */
interface RunSessionRepository {
    fun getRunConfiguration(): Flow<RunConfig>
    suspend fun getRunTrack(sessionId: String): List<LatLng>
    suspend fun getRunSessionGpxUri(sessionId: String): Uri
    suspend fun getRunSessionGpxUri(runSessionId: String, sessionId: String): Uri
    fun getRunSessions(): Flow<PagingData<RunSession>>
    /**
     * The response is nullable, so a caller must handle getting no session back.
     */
    suspend fun createTrainingRunSession(): RunSessionResponse?
    suspend fun deleteTrainingRunSession(runSessionId: String, sessionId: String)
    suspend fun deleteTrainingRunSession(sessionId: String)
    suspend fun deleteCurrentTrainingRunSession()
    /**
     * The name is nullable in all three naming calls.
     */
    suspend fun saveTrainingRunSessionName(runSessionId: String, sessionId: String, name: String?)
    suspend fun saveTrainingRunSessionName(sessionId: String, name: String?)
    suspend fun saveCurrentTrainingRunSessionName(name: String?)
    suspend fun markCurrentTrainingRunSessionAsSaved()
    fun getUserAlreadyRan(): Flow<Boolean>
    suspend fun setUserAlreadyRan()
    fun getUserPreferencesFlow(): Flow<Preferences>
    suspend fun disableAppRating()
    suspend fun setOnboardingRunShown()
    fun observeCarTimerIndex(): Flow<Int>
    suspend fun setCarTimerIndex(index: Int)
    /**
     * The result is nullable, as is the result of getRunHistoryData.
     */
    suspend fun getRaceResult(): RaceResult?
    suspend fun getRunHistoryData(): RunHistoryData?
    fun getPostRunConfiguration(): Flow<PostRunConfig>
}
