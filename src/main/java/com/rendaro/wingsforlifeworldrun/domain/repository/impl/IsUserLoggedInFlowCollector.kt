/*
 * Emits true only when both the auth and its access token are non-null, otherwise false.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.user.UserAuth

import kotlinx.coroutines.flow.FlowCollector

class IsUserLoggedInFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UserAuth?> {

    override suspend fun emit(value: UserAuth?) {
        collector.emit(value?.accessToken != null)
    }

}
