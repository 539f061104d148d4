/*
 * Records an error audio event that carries the message given at construction. invoke gets a
 * session from the owner's local run repository and inserts the event with the caller's timestamp.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent

internal class ErrorAction(private val owner: AudioLoggingRepositoryImpl, private val message: String) {
    suspend operator fun invoke(timestamp: String) {
        val session = owner.localRunRepository.createSession()
        owner.audioEventDao.insert(
            AudioEvent(
                type = "error",
                session = session,
                timestamp = timestamp,
                message = message
            )
        )
    }
}
