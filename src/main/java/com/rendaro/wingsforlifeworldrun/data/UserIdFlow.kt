/*
 * Maps each current-user value to its userId, emitting null when the user info is null, with one
 * emission per upstream value.
 */
package com.rendaro.wingsforlifeworldrun.data

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserIdFlow(
    private val upstream: Flow<AccountApi.CurrentUserInfo?>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect { upstream -> collector.emit(upstream?.userId) }
    }
}
