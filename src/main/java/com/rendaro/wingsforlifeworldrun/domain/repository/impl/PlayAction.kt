/*
 * Records playback of one audio file: invoke gets a session from the owner's local run repository
 * and inserts a play event carrying the FileInfo given at construction.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent
import com.rendaro.wingsforlifeworldrun.model.audio.FileInfo

internal class PlayAction(private val owner: AudioLoggingRepositoryImpl, private val info: FileInfo) {
    suspend operator fun invoke(timestamp: String) {
        val session = owner.localRunRepository.createSession()

        owner.audioEventDao.insert(
            AudioEvent(
                type = "play",
                session = session,
                timestamp = timestamp,
                audioFileInfo = info
            )
        )
    }
}
