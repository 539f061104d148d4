package iot

/**
 * A message for the IoT broker: run events and batches of run positions. Both carry their JSON
 * body as payload, and that body is what goes over the wire.
 */
interface IoTMessage {
    val localRunId: String
    val isTrainingRun: Boolean
    val payload: String

    fun serialize(): String = payload
}
