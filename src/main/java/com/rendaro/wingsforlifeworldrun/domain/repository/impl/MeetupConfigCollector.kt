/*
 * Maps each upstream value, cast to a nullable StaticConfig, to its meetup section, and emits null
 * when the config itself is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.StaticConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig
import kotlinx.coroutines.flow.FlowCollector

class MeetupConfigCollector<T>(
    private val downstream: FlowCollector<MeetupStaticConfig?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as StaticConfig?)?.meetupStaticConfig
        )
    }
}
