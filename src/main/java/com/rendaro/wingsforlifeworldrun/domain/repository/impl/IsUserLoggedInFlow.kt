/*
 * Maps nullable user auth to booleans via IsUserLoggedInFlowCollector; a null upstream value emits
 * false instead of being skipped.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.user.UserAuth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUserLoggedInFlow(private val upstream: Flow<UserAuth?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsUserLoggedInFlowCollector(collector))
    }

}
