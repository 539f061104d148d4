/*
 * Handles each incoming AWS IoT MQTT message by decoding its payload to a string and handing it,
 * with its topic, to the manager's listener.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback
import logging.Logger

class IotTopicCallback(private val manager: IoTClientRepositoryImpl): AWSIotMqttNewMessageCallback{

    override fun onMessageArrived(topic: String?, payload: ByteArray?) {
        // A null payload or topic throws here, before the listener or logger runs.
        val message = String(payload!!)
        manager.messageListener.handleTrigger(manager, topic!!, message)
        Logger.LOGGER.debug("new subscription message: $message for topic: $topic")
    }
}
