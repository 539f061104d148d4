/*
 * Records scenario and playback events as rows through AudioEventDao, each with a run id and a
 * timestamp from NetworkTimeRepository. Every public method passes its work to runIfEnabled, which
 * launches on the app scope, reads the first configuration value and runs the block only when
 * audio logging is on; insert then builds the AudioEvent. start writes under the id it is given,
 * while the other methods look up the current local run id through currentRunId. stop also
 * enqueues LogUploadWorker for the current local run.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import androidx.work.WorkManager
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.AudioEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.worker.log.LogUploadWorker
import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.audio.FileInfo
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.repository.AudioLoggingRepository
import app.repository.NetworkTimeRepository
import app.repository.LocalRunRepository

/**
 * Each event is written only while the app configuration's audioLoggingEnabled is on, in its own
 * coroutine, so callers never wait on the database.
 */
class AudioLoggingRepositoryImpl(
    private val appScope: ScopeHolder,
    private val audioEventDao: AudioEventDao,
    private val localRunRepository: LocalRunRepository,
    private val workManager: WorkManager,
    private val appPreferences: AppPreferences,
    private val networkTimeRepository: NetworkTimeRepository,
    private val context: Context,
) : AudioLoggingRepository {
    override fun appOpened() {
        runIfEnabled {
            // Logged under the current local run id, if a run is stored.
            insert(currentRunId(), "appOpened")
        }
    }

    /**
     * All rows from one start call come from a single coroutine, so they are written in this
     * order: started, layer, run type, then the optional script and axtriggers lines. Separate
     * calls each launch their own coroutine.
     */
    override fun start(type: RunType, id: String, script: AudioScript?, triggers: UserAxTriggers?, enabledAudioLayer: AudioLayer) {
        runIfEnabled {
            insert(id, "scenario started")
            insert(id, "current audio layer: $enabledAudioLayer")
            insert(id, "run type: $type")
            // The script line is written only when there is a script.
            if (script != null) {
                // Example: language "de", country "AT", speaker "s1" and trigger ids 1 and 2 give
                // "script de-AT s1, triggers: [1, 2]".
                insert(id, "script ${script.language}-${script.country} ${script.speaker}, triggers: ${script.triggers.map { it.id }}")
            }
            if (triggers != null) {
                insert(id, "axtriggers triggers: ${triggers.triggers.map { it.id }}")
            }
        }
    }

    override fun stop() {
        runIfEnabled {
            insert(currentRunId(), "scenario finished")
            // The run's audio log goes up to the coordinator's audio log URL (the worker waits five minutes).
            localRunRepository.getCurrentLocalRunId()?.let { localRunId ->
                LogUploadWorker.enqueue(workManager, localRunRepository.isCurrentRunTraining(), localRunId, true)
            }
        }
    }

    override fun shutdown(message: String) {
        runIfEnabled {
            insert(currentRunId(), "scenario shutdown: $message")
        }
    }

    override fun error(message: String?) {
        runIfEnabled {
            // A null message is written as "error: null".
            insert(currentRunId(), "error: $message")
        }
    }

    override fun gainedFocus() {
        runIfEnabled {
            insert(currentRunId(), "focus gained")
        }
    }

    override fun lostFocus() {
        runIfEnabled {
            insert(currentRunId(), "focus lost")
        }
    }

    override fun layerChanged(enabledAudioLayer: AudioLayer) {
        runIfEnabled {
            insert(currentRunId(), "layer changed $enabledAudioLayer")
        }
    }

    override fun iotMessageReceived(messages: List<AudioTrigger>?) {
        runIfEnabled {
            // A null list writes nothing. Otherwise each trigger gets its own row, so three
            // triggers give three rows in list order.
            messages?.forEach { message ->
                insert(currentRunId(), "iot message with trigger ${message.id} with priority ${message.priority}")
            }
        }
    }

    override fun queued(trigger: AudioTrigger, playlist: List<FileInfo>) {
        runIfEnabled {
            insert(currentRunId(), "trigger ${trigger.id} with priority ${trigger.priority} queued with files ${playlist.map { it.file }}")
        }
    }

    override fun play(info: FileInfo?) {
        runIfEnabled {
            // With a null info both templates render as text, giving "playing null, null".
            insert(currentRunId(), "playing ${info?.file}, ${info?.triggerId}")
        }
    }

    /**
     * The setting is read again on every call. A missing configuration counts as off.
     */
    private fun runIfEnabled(run: suspend CoroutineScope.() -> Unit) {
        appScope.scope.launch {
            // firstOrNull stops after the first configuration value, and takeIf lets only an exact
            // true through, so false or a null flag skips run. run executes inside the launched
            // coroutine, which is where currentRunId's suspend call happens.
            appPreferences.configurationFlow.firstOrNull()?.audioLoggingEnabled.takeIf { it == true }?.also { run() }
        }
    }

    /**
     * Without a current run the id becomes an empty string rather than null, so rows are still
     * stored.
     */
    private suspend fun currentRunId() = localRunRepository.getCurrentLocalRunId().orEmpty()

    /** Stored with the network time at write time, as an ISO-8601 instant. */
    private fun insert(runId: String, event: String) {
        audioEventDao.insert(AudioEvent(event, runId, networkTimeRepository.getInstantNow().toString()))
    }

}
