/*
 * Publishes one IoT message over MQTT and suspends until its delivery outcome is known. The topic
 * and QoS come from the coordinator config, chosen by whether the message is a RunEvent. The
 * coroutine is resumed in one of two ways. PublishCallback resumes it once the MQTT client reports
 * the delivery status. It is resumed directly with Failed when the topic is blank or publishing
 * throws.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.pubsub

import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.rendaro.wingsforlifeworldrun.domain.util.resumeIfActive
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import iot.IoTMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger

class IotPublisher(private val mqttManager: AWSIotMqttManager, private val ioTConfig: CoordinatorConfig.IoTConfig) {

    companion object {}

    suspend fun publish(event: IoTMessage): WorkStatus {
        return suspendCancellableCoroutine { continuation ->
            try {
                // Run events go to the event topic with the event type filled in, everything else to the position topic
                val topic =
                    event.takeIf { event is RunEvent }?.let { (it as RunEvent).type }?.let {
                        // The event type replaces the ":event" placeholder in the configured name;
                        // for example, type start turns a name like "run/:event" into "run/start".
                        ioTConfig.eventTopic.name.replace(":event", it)
                    }
                        ?: ioTConfig.positionTopic.name

                // A blank configured name yields a blank topic, so the message is not sent and the
                // caller gets Failed.
                if (topic.isBlank()) {
                    Logger.error("Invalid topic to publish")
                    resumeIfActive(WorkStatus.Failed, continuation)
                    return@suspendCancellableCoroutine
                }

                // Any QoS value other than 0 maps to QOS1, so a configured 2 is sent with QoS 1.
                val qos = event.takeIf { it is RunEvent }?.let { ioTConfig.eventTopic.qos }
                    ?: ioTConfig.positionTopic.qos
                mqttManager.publishString(
                    event.serialize(),
                    topic,
                    if (qos == 0) AWSIotMqttQos.QOS0 else AWSIotMqttQos.QOS1,
                    PublishCallback(event, continuation),
                    null
                )

            } catch (e: Exception) {
                Logger.error("caught exception publishing messages $e")
                resumeIfActive(WorkStatus.Failed, continuation)
            }

        }
    }
}
