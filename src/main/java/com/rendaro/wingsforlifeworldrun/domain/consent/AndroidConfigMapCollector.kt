/*
 * Forwards each configuration's Android analytics URL downstream; a null configuration, Android
 * section or URL is dropped rather than emitted.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.config.Configuration

import kotlinx.coroutines.flow.FlowCollector

internal class AndroidConfigMapCollector(private val upstream: FlowCollector<String>) :
    FlowCollector<Configuration?> {

    override suspend fun emit(value: Configuration?) {
        value?.androidSpecific?.analyticsUrl?.let { upstream.emit(it) }

    }
}
