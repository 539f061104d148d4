package app.repository

import com.rendaro.wingsforlifeworldrun.model.race.RunType

/**
 * The token that authorises a run's events, fetched again when asked to update it.
 */
interface RunTokenRepository {
    suspend fun get(runType: RunType, userId: String, updateToken: Boolean): String?
}
