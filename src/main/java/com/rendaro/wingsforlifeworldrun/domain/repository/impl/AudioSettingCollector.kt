/*
 * Forwards the audioSettings of each Configuration it receives; a value that is not a
 * Configuration, including null, makes the cast throw.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.flow.FlowCollector

class AudioSettingCollector<T>(private val upstream: FlowCollector<Any?>): FlowCollector<T>{
    override suspend fun emit(value: T) {
        val audioSettings = (value as Configuration).audioSettings
        upstream.emit(audioSettings)
    }

}
