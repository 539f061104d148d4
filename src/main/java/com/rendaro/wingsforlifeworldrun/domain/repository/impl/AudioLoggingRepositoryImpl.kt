package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import androidx.work.WorkManager
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.AudioEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.audio.FileInfo
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.repository.AudioLoggingRepository
import app.repository.NetworkClock
import app.repository.SessionApi

/**
 * Each event is written only while SaveAudioLogs is on, in its own coroutine, so callers never
 * wait on the database.
 */
class AudioLoggingRepositoryImpl(
    private val appScope: ScopeHolder,
    private val audioEventDao: AudioEventDao,
    private val localRunRepository: SessionApi,
    private val workManager: WorkManager,
    private val appPreferences: AppPreferences,
    private val networkTimeRepository: NetworkClock,
    private val context: Context,
) : AudioLoggingRepository {
    override fun appOpened() {
        runIfEnabled {
            // Uses the app run id rather than the session id, so this event is not tied to a run.
            val audioEventEntity = AudioEventEntity(
                runId = networkTimeRepository.currentAppRunId.value,
                recordedAt = networkTimeRepository.getCurrentLong(),
                event = "appOpened"
            )
            audioEventDao.insertAudioEvent(
                audioEventEntity
            )
        }
    }

    override fun start(type: RunType, id: String, script: AudioScript?, triggers: UserAxTriggers?, enabledAudioLayer: AudioLayer) {
        runIfEnabled {
            // These inserts share one coroutine, so within a start they are stored in this order.
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = id,
                    event = "scenario started",
                )
            )
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = id,
                    event = "current audio layer: $enabledAudioLayer",
                )
            )
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = id,
                    event = "run type: $type",
                )
            )
            // The script line is written only when the script has a trigger list; a null script
            // writes nothing here.
            if (script?.audioTriggers != null) {
                audioEventDao.insertAudioEvent(
                    AudioEventEntity(
                        recordedAt = networkTimeRepository.getCurrentLong(),
                        runId = id,
                        event = "script version: ${script.version}, triggers: ${script.audioTriggers.map { it.id }}"
                    )
                )
            }
            if (triggers?.audioTriggers != null) {
                audioEventDao.insertAudioEvent(
                    AudioEventEntity(
                        recordedAt = networkTimeRepository.getCurrentLong(),
                        runId = id,
                        event = "axtriggers version ${triggers.version} triggers: ${triggers.audioTriggers.map { it.id }}"
                    )
                )
            }
        }
    }

    override fun stop() {
        runIfEnabled {
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = localRunRepository.id,
                    event = "scenario finished",
                )
            )
        }
    }

    override fun shutdown(message: String) {
        runIfEnabled {
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = localRunRepository.id,
                    event = "scenario shutdown: $message",
                )
            )
        }
    }

    override fun error(message: String?) {
        runIfEnabled {
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = localRunRepository.id,
                    event = "error: $message",
                )
            )
        }
    }

    override fun gainedFocus() {
        runIfEnabled {
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = localRunRepository.id,
                    event = "focus gained",
                )
            )
        }
    }

    override fun lostFocus() {
        runIfEnabled {
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = localRunRepository.id,
                    event = "focus lost",
                )
            )
        }
    }

    override fun layerChanged(enabledAudioLayer: AudioLayer) {
        runIfEnabled {
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = localRunRepository.id,
                    event = "layer changed $enabledAudioLayer",
                )
            )
        }
    }

    override fun iotMessageReceived(messages: List<AudioEventMessage>?) {
        runIfEnabled {
            // A null list writes nothing; each message becomes its own row.
            messages?.forEach { message ->
                audioEventDao.insertAudioEvent(
                    AudioEventEntity(
                        recordedAt = networkTimeRepository.getCurrentLong(),
                        runId = localRunRepository.id,
                        event = "iot message with trigger ${message.trigger} with priority ${message.priority}",
                    )
                )
            }
        }
    }

    override fun queued(trigger: AudioTrigger, playlist: List<FileInfo>) {
        runIfEnabled {
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = localRunRepository.id,
                    event = "trigger ${trigger.id} with priority ${trigger.priority} queued with files ${playlist.map { it.fileName }}",
                )
            )
        }
    }

    override fun play(info: FileInfo?) {
        runIfEnabled {
            // A null info is logged as the text "playing null, null" and is not skipped.
            audioEventDao.insertAudioEvent(
                AudioEventEntity(
                    recordedAt = networkTimeRepository.getCurrentLong(),
                    runId = localRunRepository.id,
                    event = "playing ${info?.fileName}, ${info?.trigger?.id}",
                )
            )
        }
    }

    /**
     * The setting is read again on every call. A missing value counts as off.
     */
    private fun runIfEnabled(run: suspend CoroutineScope.() -> Unit) {
        appScope.scope.launch {
            // recordedAt is taken inside the block after this read, so it reflects write time, not
            // call time.
            appPreferences.getBooleanSetting(BooleanSettingType.SaveAudioLogs).firstOrNull().takeIf { it == true }?.also { run() }
        }
    }

}
