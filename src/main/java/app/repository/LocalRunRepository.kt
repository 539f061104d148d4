package app.repository

import com.rendaro.wingsforlifeworldrun.model.race.RunMetadata
import kotlinx.coroutines.flow.Flow

/**
 * The local run repository: the current run's id and its stored metadata.
 */
interface LocalRunRepository {
    fun observeSessionState(): Flow<String?>
    /**
     * Marks the run deleted.
     */
    suspend fun fetchSession(id: String)
    fun clearSession()
    suspend fun getCurrentLocalRunId(): String?
    suspend fun isCurrentRunTraining(): Boolean
    suspend fun getRacingDayLocalRunId(): String
    suspend fun getCurrentRunMetadata(): RunMetadata?
    /**
     * Marks the run saved under the given name (none: saved unnamed).
     */
    suspend fun renewSession(id: String, eventId: String?)
    suspend fun createNewRun(isTraining: Boolean): String
    /**
     * Marks the run sent once it was saved or deleted.
     */
    suspend fun updateSession(id: String, eventId: String)
}
