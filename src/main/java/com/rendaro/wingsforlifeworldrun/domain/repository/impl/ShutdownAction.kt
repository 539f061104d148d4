/*
 * Records a shutdown audio event and stores the reason given at construction as its message. The
 * session comes from the owner's local run repository, and the timestamp comes from the caller.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent

internal class ShutdownAction(private val owner: AudioLoggingRepositoryImpl, private val reason: String) {
    suspend operator fun invoke(timestamp: String) {
        val session = owner.localRunRepository.createSession()
        owner.audioEventDao.insert(
            AudioEvent(
                type = "shutdown",
                session = session,
                timestamp = timestamp,
                message = reason
            )
        )
    }
}
