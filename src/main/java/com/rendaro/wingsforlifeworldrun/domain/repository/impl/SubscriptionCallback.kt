/*
 * Reports the result of subscribing to one MQTT topic. Success is only logged at debug level,
 * while a failure goes to both the repository's crash log and the error log, naming the topic.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import logging.Logger

internal class SubscriptionCallback(
  private val topic: CoordinatorConfig.PubsubTopic,
  private val coordinator: IoTClientRepositoryImpl,
) : AWSIotMqttSubscriptionStatusCallback {

  override fun onSuccess() {
    Logger.debug("subscribe done ${topic.name}")
  }

  override fun onFailure(ex: Throwable?) {
    coordinator.crashlytics.log("subscribe failed $ex topic ${topic.name}")
    Logger.error("subscribe failed $ex topic ${topic.name}")
  }
}
