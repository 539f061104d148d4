package app.repository

import com.rendaro.wingsforlifeworldrun.model.pubsub.ExtraData

/**
 * The debug data that goes along with each run event.
 */
interface RunEventExtraDataRepository {
    suspend fun getExtraData(): ExtraData
}
