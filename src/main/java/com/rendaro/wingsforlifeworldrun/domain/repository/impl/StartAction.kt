/*
 * Records the start of an audio run. invoke lists the run type's audio folder, gets a session and
 * maps both the script's triggers and the user's triggers against the listed files. It then
 * inserts one start event holding the run type name, race slug, mapped script, mapped triggers and
 * layer list.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.domain.worker.audio.audioFolderFor
import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import com.rendaro.wingsforlifeworldrun.model.race.RunType

internal class StartAction(
    private val runType: RunType,
    private val owner: AudioLoggingRepositoryImpl,
    private val script: AudioScript?,
    private val triggers: UserAxTriggers?,
    private val layer: AudioLayer,
    private val raceSlug: String
) {
    suspend operator fun invoke(timestamp: String) {
        val folder = runType.audioFolderFor(owner.context)

        // A null result here, from a missing or unreadable folder, is passed as it is to both
        // mapTriggers calls.
        val audioFiles = folder.listFiles()?.toList()
        // Every run type except PrepRun takes its session from pauseSession; PrepRun gets one from
        // createSession.
        val session = if (runType != RunType.PrepRun) {
            owner.localRunRepository.pauseSession()
        } else {
            owner.localRunRepository.createSession()
        }

        val sType = runType.name
        // A null script leaves the event's script null; otherwise the copy changes only its
        // trigger list.
        val mappedScript = script?.copy(
            triggers = script.triggers.mapTriggers(audioFiles)
        )

        // If triggers is null, or its axTriggers is null, the event's mappedAudioTriggers is null.
        val mappedTriggers = triggers?.axTriggers?.mapTriggers(audioFiles)

        // Include all layers from 0 to current layer
        val layers = (0..layer.number).toList()
        owner.audioEventDao.insert(
            AudioEvent(
                type = "start",
                session = session,
                timestamp = timestamp,
                mappedAudioTriggers = mappedTriggers,
                runType = sType,
                raceSlug = raceSlug,
                script = mappedScript,
                audioLayers = layers
            )
        )
    }
}
