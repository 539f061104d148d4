/*
 * Records that an IoT message arrived. The trigger list given at construction is stored as the
 * event's mapped audio triggers, together with a session from the owner's local run repository and
 * the timestamp.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger

internal class IotMessageReceivedAction(
    private val owner: AudioLoggingRepositoryImpl,
    private val triggers: List<AudioTrigger>
) {
    suspend operator fun invoke(timestamp: String) {
        val session = owner.localRunRepository.createSession()
        owner.audioEventDao.insert(
            AudioEvent(
                type = "iotMessageReceived",
                session = session,
                timestamp = timestamp,
                mappedAudioTriggers = triggers
            )
        )
    }
}
