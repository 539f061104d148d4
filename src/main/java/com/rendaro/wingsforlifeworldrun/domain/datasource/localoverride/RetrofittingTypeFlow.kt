/*
 * Turns a flow of type name strings into RetrofittingType values by collecting the upstream
 * through RetrofittingTypeMapper, one mapping per emission.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride

import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetrofittingTypeFlow(
    private val upstream: Flow<String>
) : Flow<RetrofittingType> {
    override suspend fun collect(collector: FlowCollector<RetrofittingType>) {
        upstream.collect(RetrofittingTypeMapper(collector))
    }
}
