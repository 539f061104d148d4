package app.repository

import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.WorkStatus
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import message.RunPositionsMessage

/**
 * The pub/sub client of a run: publishes its events and positions, connecting first when needed.
 */
interface IoTClientRepository {
    suspend fun publishRunEvent(event: RunEvent): WorkStatus
    suspend fun publishRunPositions(message: RunPositionsMessage): WorkStatus
    fun disconnect()
}
