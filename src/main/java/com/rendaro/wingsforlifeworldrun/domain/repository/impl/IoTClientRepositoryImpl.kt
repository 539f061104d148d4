package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config.CoordinatorConfigs
import app.repository.AudioTriggerHandler
import app.repository.ConfigurationRepository
import app.repository.RunTokenRepository
import app.repository.IoTClientRepository
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao
import com.rendaro.wingsforlifeworldrun.domain.model.MessageType
import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.IotPublisher
import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.WorkStatus
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import iot.IoTMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import message.RunPositionsMessage
import kotlin.coroutines.resume

/**
 * The MQTT client of a run. It connects with the run token to the broker the coordinator
 * configuration names, subscribes to the configured topics (their messages go to the
 * subscription handler) and publishes run events and positions.
 */
class IoTClientRepositoryImpl(
    val runMetadataDao: RunMetadataDao,
    val runEventDao: RunEventDao,
    val runPositionDao: PositionDao,
    val runTokenRepository: RunTokenRepository,
    val configurationRepository: ConfigurationRepository,
    val messageListener: AudioTriggerHandler,
    val crashlytics: FirebaseCrashlytics,
) : IoTClientRepository {

    var connectionStatus: AWSIotMqttClientStatus = AWSIotMqttClientStatus.ConnectionLost
    var publisher: IotPublisher? = null
    private var mqttManager: AWSIotMqttManager? = null
    private val mutex = Mutex()

    override suspend fun publishRunEvent(event: RunEvent): WorkStatus {
        // A hello opens a new session, so it always connects anew with a renewed token
        val isHello = MessageType.valueOf(event.type) == MessageType.hello
        if (isHello) disconnect()
        return publish(event, isHello)
    }

    override suspend fun publishRunPositions(message: RunPositionsMessage): WorkStatus = publish(message, false)

    private suspend fun publish(message: IoTMessage, renewToken: Boolean): WorkStatus {
        val publisher = mutex.withLock {
            if (connectionStatus != AWSIotMqttClientStatus.Connected || publisher == null) {
                if (connect(message.localRunId, message.isTrainingRun, renewToken) != WorkStatus.Success) {
                    return WorkStatus.Failed
                }
            }
            publisher
        } ?: return WorkStatus.Failed
        return publisher.publish(message)
    }

    suspend fun connect(localRunId: String, isTrainingRun: Boolean, renewToken: Boolean): WorkStatus {
        val runType = RunType.fromBoolean(isTrainingRun)
        val runToken = runTokenRepository.get(runType, localRunId, renewToken) ?: run {
            Logger.error("Failed to get run token")
            return WorkStatus.Failed
        }
        val iotConfig = configurationRepository.loadCoordinatorConfigs(runType, runToken)
            ?.let { CoordinatorConfigs.findIoTConfig(it) } ?: run {
            Logger.error("Failed to get the IoT config from the coordinator")
            return WorkStatus.Failed
        }
        return suspendCancellableCoroutine { continuation ->
            try {
                val manager = AWSIotMqttManager(
                    iotConfig.clientId ?: throw IllegalArgumentException("Invalid client ID"),
                    iotConfig.domain ?: throw IllegalArgumentException("Invalid domain"),
                )
                manager.setAutoReconnect(false)
                mqttManager = manager
                // The served client signs its connection with a credentials provider; the
                // configured user name and the run token are what it presents.
                manager.connect(RunTokenCredentials(iotConfig.username.orEmpty(), runToken),
                    IotStatusCallback(this, runToken, manager, iotConfig, continuation))
            } catch (e: Exception) {
                Logger.error("Failed to connect to IoT $e")
                if (continuation.isActive) continuation.resume(WorkStatus.Failed)
            }
        }
    }

    override fun disconnect() {
        Logger.info("disconnecting mqtt")
        try {
            mqttManager?.disconnect()
        } catch (e: Exception) {
            Logger.warn("exception when disconnecting mqtt $e")
        }
        mqttManager = null
        publisher = null
        connectionStatus = AWSIotMqttClientStatus.ConnectionLost
    }

    private class RunTokenCredentials(private val username: String, private val token: String) : AWSCredentialsProvider {
        override fun getCredentials(): AWSCredentials = BasicAWSCredentials(username, token)
        override fun refresh() = Unit
    }
}
