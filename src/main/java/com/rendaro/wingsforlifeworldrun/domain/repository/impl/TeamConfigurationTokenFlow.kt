/*
 * Maps a flow of optional UserAuth to a flow of optional access tokens. Each collect subscribes to
 * the upstream afresh through TeamConfigurationTokenCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.user.UserAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TeamConfigurationTokenFlow(
    private val upstream: Flow<UserAuth?>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(TeamConfigurationTokenCollector(collector))
    }
}
