package message

import iot.IoTMessage

/**
 * A batch of a run's positions for the position topic; the payload is the batch's JSON.
 */
data class RunPositionsMessage(
    override val localRunId: String,
    override val isTrainingRun: Boolean,
    override val payload: String,
) : IoTMessage
