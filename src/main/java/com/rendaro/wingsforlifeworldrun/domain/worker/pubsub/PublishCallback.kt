/*
 * Receives the MQTT delivery status for one published message and resumes the publisher's
 * suspended coroutine with the matching WorkStatus.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.pubsub

import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus
import com.rendaro.wingsforlifeworldrun.domain.util.resumeIfActive
import iot.IoTMessage
import kotlinx.coroutines.CancellableContinuation
import logging.Logger

internal class PublishCallback(private val event: IoTMessage, private val continuation: CancellableContinuation<WorkStatus>) :
    AWSIotMqttMessageDeliveryCallback {

    override fun statusChanged(status: MessageDeliveryStatus, userData: Any?) {
        Logger.debug("sending result: $status topic: $event")
        // Any status other than Success resumes with Failed, so the publisher sees only two
        // outcomes.
        resumeIfActive(if (status == MessageDeliveryStatus.Success) WorkStatus.Success else WorkStatus.Failed, continuation)
    }

}
