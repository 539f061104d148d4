/*
 * Wraps every collection of the string upstream in an AuthTokenCollector, which decides what the
 * downstream collector receives.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlowMapper(private val upstream: Flow<String>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(AuthTokenCollector(collector))
    }

}
