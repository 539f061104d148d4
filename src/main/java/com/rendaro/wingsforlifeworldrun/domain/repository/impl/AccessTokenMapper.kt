/*
 * Collector adapter that casts each upstream value to a nullable UserAuth and forwards its
 * accessToken, or null when the value or token is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.FlowCollector

class AccessTokenMapper<T>(private val downstream: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as UserAuth?)?.accessToken?.let { authToken ->
            downstream.emit(authToken)
        } ?: downstream.emit(null)
    }
}
