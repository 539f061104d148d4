/*
 * Wraps an upstream flow so that each collection runs the upstream through a
 * FilterIsInstanceCollector around the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlow(
private val upstream: Flow<Any?>,
)  : Flow<Any>{
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect( FilterIsInstanceCollector( collector ) )
    }

}
