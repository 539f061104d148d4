/*
 * Turns times relative to the race start into TimelineState values. maphistoricRacePeriod picks
 * the period for a single time, and PeriodMappingCollector applies it to each value emitted into
 * it before passing the period downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.TimelineState
import app.repository.TimeConstants
import com.rendaro.wingsforlifeworldrun.domain.model.CatcherCarDeployed
import com.rendaro.wingsforlifeworldrun.domain.model.CountdownPeriod
import com.rendaro.wingsforlifeworldrun.domain.model.LiveActivityPeriod
import com.rendaro.wingsforlifeworldrun.domain.model.MidnightAfterRaceDay
import com.rendaro.wingsforlifeworldrun.domain.model.OneHourBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.model.OneMinBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.model.RaceDayMidnight
import com.rendaro.wingsforlifeworldrun.domain.model.RaceEnded
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.domain.model.TenSecBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.model.WarmUpPeriod
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the time relative to the race start (negative before the start) to the race period.
 **/
fun Number.maphistoricRacePeriod(): TimelineState {
    // Fractional values are truncated toward zero, and the branches are tried in order, so the
    // first bound the time falls below wins.
    val timeTo = toLong()
    return when {
        timeTo < -11 * TimeConstants.hourSpan -> CountdownPeriod
        timeTo < -1 * TimeConstants.hourSpan -> RaceDayMidnight
        timeTo < -1 * TimeConstants.halfHourSpan -> OneHourBeforeRace
        timeTo < -TimeConstants.warmUp -> WarmUpPeriod
        timeTo < -TimeConstants.liveActivity -> LiveActivityPeriod
        timeTo < -10L -> OneMinBeforeRace
        // A time of -5 lands here as TenSecBeforeRace, while exactly 0 already counts as
        // RaceStarted.
        timeTo < 0L -> TenSecBeforeRace
        timeTo < TimeConstants.halfHourSpan -> RaceStarted
        // This comparison is done in Double because the bound is fractional.
        timeTo < 4.5 * TimeConstants.hourSpan -> CatcherCarDeployed
        timeTo < 13 * TimeConstants.hourSpan -> RaceEnded
        else -> MidnightAfterRaceDay
    }
}

/**
 * Emits one TimelineState for each incoming value, in the same order, and suspends for as long as
 * downstream does.
 */
class PeriodMappingCollector<T>(private val downstream: FlowCollector<TimelineState>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be Numbers; any other value makes this cast throw ClassCastException.
        val timeTo = (value as Number).maphistoricRacePeriod()
        downstream.emit(timeTo)
    }
}
