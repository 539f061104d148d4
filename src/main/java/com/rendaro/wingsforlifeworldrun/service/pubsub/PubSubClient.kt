/*
 * Wraps an AWS IoT MQTT connection used to send run events, connecting only when a message needs
 * sending. sendMessage maps the event type, drops the connection for hello messages, and publishes
 * through activeConnection when the status is Connected; on ConnectionLost it runs connect first.
 * connect chains a run token, the coordinator URL from stored global config, the coordinator
 * config and the parsed IoT config, returning Failed at the first missing piece, then suspends
 * until its continuation is resumed. activeConnection and connectionStatus are volatile shared
 * state that disconnect resets together.
 */
package com.rendaro.wingsforlifeworldrun.service.pubsub

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.RunEvent
import com.rendaro.wingsforlifeworldrun.domain.interactor.PubsubInteractor
import mqtt.ConnectCallback
import mqtt.MqttConnection
import mqtt.PubSubMessage
import mqtt.SubscriptionMessageHandler
import token.TokenProviderFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import iot.IoTConfigParser
import kotlin.coroutines.resume

/**
 * MQTT client wrapper
 * handles
 * - reconnection
 * - keeps track of connection state
 */
class PubSubClient(
    val userPreferences: UserPreferences,
    val tokenProviderFactory: TokenProviderFactory,
    val pubsubInteractor: PubsubInteractor,
    val subscriptionMessageHandler: SubscriptionMessageHandler
) {

    /**
     * Volatile so a write on one thread is visible to reads on others; publishing falls back to
     * Failed when this is null.
     */
    @Volatile
    var activeConnection: MqttConnection? = null
    /**
     * Starts as ConnectionLost, so the first sendMessage goes through connect; any other status
     * besides Connected makes sendMessage return Failed.
     */
    @Volatile
    var connectionStatus: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus =
        AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost

    /**
     * The reconnect flag is passed on to getRunToken; each missing input ends the call with
     * Failed.
     */
    suspend fun connect(demoRun: Boolean, reconnect: Boolean): WorkStatus {
        val runType = RunType.fromDemoRun(demoRun)

        // retrieve run token
        val runToken = tokenProviderFactory.getRunToken(runType, reconnect)
        if (runToken == null) {
            Logger.error("Failed to get run token ${reconnect}")
            return WorkStatus.Failed
        }

        // coordinator url from the stored global config
        val coordinatorUrl = userPreferences.getGlobalConfig().first()?.coordinator?.url
        // A null stored config, coordinator or url all end up here.
        if (coordinatorUrl == null) {
            Logger.error("Failed to get coordinator url")
            return WorkStatus.Failed
        }

        val coordinatorConfig =
            pubsubInteractor.getAndSaveCoordinatorConfigs(runType, coordinatorUrl, runToken)
        if (coordinatorConfig == null) {
            Logger.error("Failed to get coordinator config")
            return WorkStatus.Failed
        }


        val iotConfig = IoTConfigParser.parse(coordinatorConfig)
        if (iotConfig == null) {
            Logger.error("Failed to extract iot config from coordinator response")
            return WorkStatus.Failed
        }

        // initialize mqtt client with iot config
        return suspendCancellableCoroutine { continuation ->
            try {
                // A missing client ID or domain throws inside the try, so the catch resumes with
                // Failed instead of leaving the coroutine suspended.
                val mqttManager = AWSIotMqttManager(
                    iotConfig.clientId
                        ?: throw IllegalArgumentException("Invalid client ID"),
                    iotConfig.domain ?: throw IllegalArgumentException("Invalid domain")
                )
                Logger.debug("client id client ${iotConfig.clientId} domain ${iotConfig.domain}")
                mqttManager.h = false
                mqttManager.s = false

                // The continuation goes to ConnectCallback with this client, and the suspension
                // lasts until something resumes it.
                val connectCallback =
                    ConnectCallback(runToken, this, mqttManager, iotConfig, continuation)

                mqttManager.b(
                    "Authorization",
                    runToken,
                    "",
                    "",
                    connectCallback
                )

            } catch (e: Exception) {
                Logger.error("failed to initialize IoT config parser ${e}")
                continuation.resume(WorkStatus.Failed)
            }
        }
    }

    /**
     * Exceptions while closing are logged and swallowed, so the state reset below still runs.
     */
    fun disconnect() {
        Logger.info("disconnecting mqtt")
        try {
            activeConnection?.mqttManager?.c()
        } catch (e: Exception) {
            Logger.warn("exception when disconnecting mqtt $e")
        }

        activeConnection = null
        connectionStatus = AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost
    }

    suspend fun sendMessage(event: RunEvent): WorkStatus {
        // valueOf throws IllegalArgumentException when event.type matches no MessageType name.
        val messageType = MessageType.valueOf(event.type)
        // A hello forces a fresh connection: disconnect sets status to ConnectionLost, so the when
        // below takes the connect branch with reconnect true.
        val shouldReconnect = messageType == MessageType.hello
        if (shouldReconnect) {
            disconnect()
         }

        val pubsubMessage = PubSubMessage(event.payload, messageType)
        Logger.debug("sending event $pubsubMessage")

        // Example: status Connected but activeConnection null yields Failed without any reconnect
        // attempt.
        return when (connectionStatus) {
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected ->
                return activeConnection?.publish(pubsubMessage) ?: WorkStatus.Failed
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost -> {
                // Releases any manager left from a lost connection before a new one is created.
                if (!shouldReconnect) {
                    disconnect()
                }
                val connectResult = this.connect(event.demoRun, shouldReconnect)
                // Even after a successful connect, publishing yields Failed if activeConnection is
                // still null.
                if(connectResult == WorkStatus.Success) {
                    return activeConnection?.publish(pubsubMessage) ?: WorkStatus.Failed
                } else {
                    return connectResult
                }
            }
            else -> WorkStatus.Failed
        }
    }
}
