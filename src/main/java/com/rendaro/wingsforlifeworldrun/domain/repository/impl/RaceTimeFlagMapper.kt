/*
 * Collector adapter turning each RaceTimeData into a Boolean: isRegistrationOpen true gives true,
 * false or null gives false, and null data throws.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class RaceTimeFlagMapper(private val upstream: FlowCollector<Boolean>) : FlowCollector<RaceTimeData?>
{
    override suspend fun emit (value: RaceTimeData?)
    {
        upstream.emit(value!!.isRegistrationOpen == true)
    }
}
