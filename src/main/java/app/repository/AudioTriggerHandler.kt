package app.repository

import android.content.Intent
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.IotSubscriptionManager
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger

interface AudioTriggerHandler {
    fun handleTrigger(iotSubscriptionManager: IotSubscriptionManager, triggerId: String, packageName: String)
    /**
     * The result is nullable, so callers must handle an intent that yields no AudioTrigger.
     */
    fun parseTrigger(intent: Intent): AudioTrigger?
}
