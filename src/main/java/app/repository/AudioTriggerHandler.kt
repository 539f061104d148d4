/*
 * Contract for audio triggers: parseTrigger reads one from an Intent and may return null, and
 * handleTrigger acts on a topic and payload through an IoT client.
 */
package app.repository

import android.content.Intent
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.IoTClientRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger

interface AudioTriggerHandler {
    fun handleTrigger(iotClient: IoTClientRepositoryImpl, topic: String, payload: String)
    fun parseTrigger(intent: Intent): AudioTrigger?
}
