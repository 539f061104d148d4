package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import logging.Logger
import org.eclipse.paho.client.mqttv3.MqttException

internal class SubscriptionCallback(
  private val topic: CoordinatorConfig.PubsubTopic,
  private val coordinator: IotSubscriptionManager,
) : AWSIotMqttSubscriptionStatusCallback {

  override fun onSuccess() {
    Logger.debug("subscribe done ${topic.name}")
  }

  /**
   * A failed subscription is only recorded and logged. The connection has already been reported as
   * Success.
   */
  override fun onFailure(ex: MqttException?) {
    coordinator.crashlytics.b("subscribe failed $ex topic ${topic.name}")
    Logger.error("subscribe failed $ex topic ${topic.name}")
  }
}
