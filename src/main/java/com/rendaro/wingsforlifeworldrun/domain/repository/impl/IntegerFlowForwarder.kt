/*
 * Turns a nullable UserInfoMap flow into an Int flow; each collect runs upstream through a new
 * UserInfoMapCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntegerFlowForwarder(private val upstream: Flow<UserInfoMap?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(UserInfoMapCollector(collector))
    }
}
