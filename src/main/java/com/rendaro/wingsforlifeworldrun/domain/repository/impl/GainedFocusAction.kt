/*
 * Records a gained-focus audio event: invoke gets a session from the owner's local run repository
 * and inserts an AudioEvent of type gainedFocus with the timestamp.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent

internal class GainedFocusAction(private val owner: AudioLoggingRepositoryImpl) {
    suspend operator fun invoke(timestamp: String) {
        val session = owner.localRunRepository.createSession()
        owner.audioEventDao.insert(
            AudioEvent(
                type = "gainedFocus",
                session = session,
                timestamp = timestamp
            )
        )
    }
}
