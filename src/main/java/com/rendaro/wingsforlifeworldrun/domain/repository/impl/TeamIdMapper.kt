/*
 * Forwards the accessToken of each UserAuth, emitting null when the value is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.FlowCollector

class TeamIdMapper<T>(private val downstream: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit((value as UserAuth?)?.accessToken)
}
