/*
 * Emits true when the value, cast to a nullable UserAuth, has a non-null accessToken, and false
 * otherwise, including when the value itself is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.FlowCollector

class LoggedInMapper<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {

        (value as UserAuth?)?.accessToken?.let {
            downstream.emit(true)
        } ?: downstream.emit(false)
    }
}
