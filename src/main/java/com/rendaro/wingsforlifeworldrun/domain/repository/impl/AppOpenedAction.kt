/*
 * Records an app-opened audio event: invoke gets a session from the owner's local run repository
 * and inserts an AudioEvent of type appOpened with the caller's timestamp.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent

internal class AppOpenedAction(private val owner: AudioLoggingRepositoryImpl) {
    suspend operator fun invoke(timestamp: String) {
        val session = owner.localRunRepository.createSession()
        owner.audioEventDao.insert(
            AudioEvent(
                type = "appOpened",
                session = session,
                timestamp = timestamp
            )
        )
    }
}
