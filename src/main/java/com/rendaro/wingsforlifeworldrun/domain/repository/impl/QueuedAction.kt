/*
 * Records that a trigger and its playlist were queued. invoke first ends the current session, and
 * the Boolean it returns picks the run type and so the audio folder. It then creates a session and
 * stores the trigger, with file dates attached from that folder's listing.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.worker.audio.audioFolderFor
import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import app.audio.PlaylistItem

internal class QueuedAction(
    private val owner: AudioLoggingRepositoryImpl,
    private val trigger: AudioTrigger,
    private val list: List<PlaylistItem>
) {
    suspend operator fun invoke(timestamp: String) {
        // endSession must run before createSession; its result is read as whether this was a prep
        // run.
        val isPrepRun = owner.localRunRepository.endSession()
        val runType = RunType.fromBoolean(isPrepRun)
        val folder = runType.audioFolderFor(owner.context)

        // listFiles returns null when the folder is not a readable directory, so attachFileDates
        // may receive null.
        val audioFiles = folder.listFiles()?.toList()
        val session = owner.localRunRepository.createSession()
        val mappedTrigger = trigger.attachFileDates(audioFiles)
        owner.audioEventDao.insert(
            AudioEvent(
                type = "queued",
                session = session,
                timestamp = timestamp,
                audioTrigger = mappedTrigger,
                playlist = list
            )
        )
    }
}
