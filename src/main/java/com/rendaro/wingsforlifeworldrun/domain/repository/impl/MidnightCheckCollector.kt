/*
 * Casts each received value to TimelineState and passes one Boolean to the wrapped collector for
 * every value, so upstream sees exactly one emission per input.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.MidnightAfterRaceDay
import com.rendaro.wingsforlifeworldrun.domain.model.RaceDayMidnight
import kotlinx.coroutines.flow.FlowCollector
import app.config2.TimelineState

internal class MidnightCheckCollector<T>(private val upstream: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The emitted value is the negation of isBetween(RaceDayMidnight, MidnightAfterRaceDay),
        // so it is false inside that range despite the variable's name.
        val isRaceDayMidnight = (value as TimelineState).isBetween(RaceDayMidnight, MidnightAfterRaceDay).not()
        upstream.emit(isRaceDayMidnight)
    }
}
