/*
 * Collector adapter passing on only each Configuration's blockedCountryFlags; a null Configuration
 * makes !! throw NullPointerException in the emitting flow.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.flow.FlowCollector

class LocationsConfigMapper(private val upstream: FlowCollector<List<*>?>) : FlowCollector<Configuration?>
{
    override suspend fun emit (value: Configuration?)
    {
        upstream.emit(value!!.blockedCountryFlags)
    }
}
