/*
 * Turns a flow of optional UserAuth into a flow of their accessToken values through TeamIdMapper.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamIdFlow(private val upstream: Flow<UserAuth?>) : Flow<String?> {
    /**
     * Each collect subscribes to upstream again.
     */
    override suspend fun collect(collector: FlowCollector<String?>) = upstream.collect(TeamIdMapper(collector))
}
