/*
 * Drives an MQTT connection attempt from its status callbacks. Each change is logged, stored on
 * the repository as its connectionStatus, and then acted on. Connected subscribes every configured
 * topic, installs a new publisher and resumes the waiting coroutine with Success. ConnectionLost
 * resumes it with Failed, and other statuses are only logged and stored. A later Connected repeats
 * the subscriptions and replaces the publisher.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.rendaro.wingsforlifeworldrun.domain.util.resumeIfActive
import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.IotPublisher
import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.WorkStatus
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import kotlinx.coroutines.CancellableContinuation
import logging.Logger

internal class IotStatusCallback(
  private val coordinator: IoTClientRepositoryImpl,
  token: String,
  private val mqttManager: AWSIotMqttManager,
  private val iotConfig: CoordinatorConfig.IoTConfig,
  private val resumption: CancellableContinuation<WorkStatus>
) : AWSIotMqttClientStatusCallback {

  override fun onStatusChanged(
    status: AWSIotMqttClientStatus?,
    error: Throwable?
  ) {
    // the connection token is a credential and is kept out of the logs
    coordinator.crashlytics.log("Status = $status error $error")
    Logger.info("Status = $status error $error")
    // A null status fails here with a NullPointerException, after both log lines but before
    // anything is stored.
    coordinator.connectionStatus = status!!
    when (status) {
      AWSIotMqttClientStatus.Connected -> {
        Logger.info("IoT connected")
        iotConfig.subscribeTopics?.forEach { topic ->
          Logger.debug("mqtt about to subscribe ${topic.name}")
          // Only qos 0 maps to QOS0; any other value, such as 2, becomes QOS1.
          val qos = if (topic.qos == 0) {
            AWSIotMqttQos.QOS0
          } else {
            AWSIotMqttQos.QOS1
          }
          mqttManager.subscribeToTopic(topic.name, qos,
            SubscriptionCallback(topic, coordinator),
            IotTopicCallback(coordinator))
        }
        val ready = WorkStatus.Success
        // Set before the resume so the publisher is already in place when the waiting coroutine
        // continues.
        coordinator.publisher = IotPublisher(mqttManager, iotConfig)
        resumeIfActive(ready, resumption)
      }

      AWSIotMqttClientStatus.ConnectionLost -> {
        Logger.debug("IoT disconnected")
        resumeIfActive(WorkStatus.Failed, resumption)
      }

      else -> {
        // no operation
      }
    }
  }
}
