/*
 * Casts each value to a nullable UserAuth and emits its accessToken, or null when the value or
 * token is null; a value of another type throws ClassCastException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenMapper<T>(private val downstream: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as UserAuth?)?.accessToken?.let { authToken ->
            downstream.emit(authToken)
        } ?: downstream.emit(null)
    }
}
