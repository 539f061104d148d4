/*
 * Keeps one MQTT connection to AWS IoT that publishes run events and passes incoming topic
 * messages to a handler. connect gets a run token, reads the coordinator URL from the stored
 * global config, fetches the topic config, parses it and then suspends in connectIot until
 * IotConnectCallback reports the first Connected or ConnectionLost. On Connected the callback
 * subscribes every topic, stores an IotConnection and resumes with Success. sendMessage reads the
 * shared connectionStatus to decide whether to publish directly or reconnect first, and disconnect
 * clears both shared fields.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.IoTConfigParser
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.MessageType
import com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub.token.PubsubTokenProviderFactory
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import timber.log.Timber

class PubSubClient(
    private val userPreferences: UserPreferences,
    private val tokenProviderFactory: PubsubTokenProviderFactory,
    private val pubsubInteractor: PubsubInteractor,
    private val subscriptionMessageHandler: SubscriptionMessageHandler
) {

    /**
     * Written by IotConnectCallback once the connection is up and cleared by disconnect;
     * sendMessage publishes only through this.
     */
    @Volatile
    private var iotConnection: IotConnection? = null
    /**
     * Starts as ConnectionLost, so the first sendMessage always goes through connect; every later
     * status change from the callback overwrites it.
     */
    @Volatile
    private var connectionStatus: AWSIotMqttClientStatus = AWSIotMqttClientStatus.ConnectionLost

    /**
     * Each lookup returns Failed as soon as it yields null, so connectIot runs only with a token
     * and a parsed config; needNewRunToken is passed to the token factory unchanged.
     */
    suspend fun connect(isPrepRun: Boolean, needNewRunToken: Boolean): WorkStatus {
        val runType = RunType.of(isPrepRun)

        val token = tokenProviderFactory.getToken(runType, needNewRunToken)

        if (token == null) {
            Timber.e("Failed to get run token $needNewRunToken")
            return WorkStatus.Failed
        }

        // first() reads only the current value of the config flow and does not wait for later
        // updates.
        val coordinatorUrl = userPreferences.getGlobalConfig().first()?.coordinatorData?.url
        if (coordinatorUrl == null) {
            Timber.e("Failed to get coordinator url")
            return WorkStatus.Failed
        }

        val coordinatorData =
            pubsubInteractor.getTopics(runType, coordinatorUrl, token) ?: run {
                Timber.e("Failed to get coordinator config")
                return WorkStatus.Failed
            }

        val iotConfig =
            IoTConfigParser.parse(coordinatorData) ?: run {
                Timber.e("Failed to extract iot config from coordinator response")
                return WorkStatus.Failed
            }

        return connectIot(iotConfig, token)
    }

    /**
     * With no connection this only resets the status, so the next sendMessage reconnects.
     */
    fun disconnect() {
        Timber.i("disconnecting mqtt")
        iotConnection?.disconnect()
        iotConnection = null
        connectionStatus = AWSIotMqttClientStatus.ConnectionLost
    }

    /**
     * The coroutine resumes only from IotConnectCallback or from the catch block; an exception
     * while creating the manager or starting the connect resumes with Failed at once.
     */
    private suspend fun connectIot(ioTConfig: PubsubApi.IoTConfig, token: String): WorkStatus =
        suspendCancellableCoroutine { cont ->
            try {
                val mqttManager = AWSIotMqttManager(ioTConfig.clientId, ioTConfig.endpoint)

                Timber.d("client id client ${ioTConfig.clientId} domain ${ioTConfig.endpoint}")
                mqttManager.P(false)
                mqttManager.Q(false)
                mqttManager.connect(
                    "Authorization", token, "", "",
                    IotConnectCallback(token, this, mqttManager, ioTConfig, cont)
                )
            } catch (e: Exception) {
                Timber.e("failed to initialize IoT config parser $e")
                cont.resume(WorkStatus.Failed)
            }
        }

    suspend fun sendMessage(runEvent: RunEvent): WorkStatus {
        val messageType = MessageType.valueOf(runEvent.messageType)
        val isHello = messageType == MessageType.hello
        // A hello message drops the current connection and reconnects with a new run token
        if (isHello) {
            disconnect()
        }
        val event = QueuedMessage(runEvent.payload, messageType)
        Timber.d("sending event $event")
        // Example: a hello while Connected calls disconnect, which sets ConnectionLost, so this
        // branch reconnects with needNewRunToken true and then publishes.
        return when (connectionStatus) {
            AWSIotMqttClientStatus.ConnectionLost -> {
                // Releases any manager left from a lost connection before a new one is created.
                if (!isHello) {
                    disconnect()
                }
                // isHello doubles as the new-token flag, so only hello messages force a fresh run
                // token.
                val connectStatus = connect(runEvent.isPrepRun, isHello)
                if (connectStatus == WorkStatus.Success) {
                    // The connection may already have been cleared after Success was returned, so
                    // a null connection counts as Failed.
                    iotConnection?.publish(event) ?: WorkStatus.Failed
                } else {
                    connectStatus
                }
            }

            AWSIotMqttClientStatus.Connected -> iotConnection?.publish(event) ?: WorkStatus.Failed

            else -> WorkStatus.Failed
        }
    }

    /**
     * Bridges the SDK status callback to the suspended connectIot call and updates the client's
     * shared state on every status change.
     */
    class IotConnectCallback(
        private val token: String,
        private val client: PubSubClient,
        private val manager: AWSIotMqttManager,
        private val config: PubsubApi.IoTConfig,
        private val continuation: CancellableContinuation<WorkStatus>
    ) : AWSIotMqttClientStatusCallback {
        override fun onStatusChanged(status: AWSIotMqttClientStatus?, e: Throwable?) {
            Timber.d("Status = $status error $e token $token")
            // Stored before the branch so that sendMessage sees the newest status even when the
            // continuation has already resumed.
            client.connectionStatus = status!!
            when (client.connectionStatus) {
                AWSIotMqttClientStatus.ConnectionLost -> {
                    Timber.i("IoT disconnected")
                    // The callback stays registered after the first status change; resume only once
                    if (continuation.isActive) {
                        continuation.resume(WorkStatus.Failed)
                    }
                }

                AWSIotMqttClientStatus.Connected -> {
                    Timber.d("IoT connected")
                    // Subscriptions are requested before the connection is stored and Success is
                    // returned, so a publish cannot run before the topics are subscribed.
                    client.subscribeTopics(manager, config)
                    client.iotConnection =
                        IotConnection(manager, config)
                    if (continuation.isActive) {
                        continuation.resume(WorkStatus.Success)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * A null topic list subscribes nothing; a qos of 0 maps to QOS0 and any other value, for
     * example 2, maps to QOS1.
     */
    private fun subscribeTopics(manager: AWSIotMqttManager, config: PubsubApi.IoTConfig) {
        config.topics?.forEach { topic ->
            Timber.i("mqtt about to subscribe ${topic.name}")
            manager.subscribeToTopic(
                topic.name,
                if (topic.qos == 0) AWSIotMqttQos.QOS0 else AWSIotMqttQos.QOS1,
                TopicSubscribeCallback(topic)
            ) { currTopic, data ->
                onSubscriptionMessage(this@PubSubClient, currTopic, data)
            }
        }
    }

    /**
     * Only logs the outcome of each subscribe request and does not retry on failure.
     */
    class TopicSubscribeCallback(private val topic: PubsubApi.PubsubTopic) :
        com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback {
        override fun onSuccess() {
            Timber.i("subscribe done ${topic.name}")
        }

        override fun onFailure(e: Throwable?) {
            Timber.w("subscribe failed $e topic ${topic.name}")
        }

    }

    /**
     * The bytes are decoded as UTF-8, and the handler receives the client so it can act on this
     * connection; the log line runs after handling.
     */
    private fun onSubscriptionMessage(client: PubSubClient, topic: String, data: ByteArray) {
        val message = String(data)
        client.subscriptionMessageHandler.handle(client, topic, message)
        Timber.i("new subscription message: $message for topic: $topic")
    }
}
