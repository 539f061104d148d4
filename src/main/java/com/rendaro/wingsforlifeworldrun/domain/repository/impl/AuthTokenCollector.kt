/*
 * Adapts a collector of tokens to accept auth values, forwarding each value's accessToken, or null
 * for a null value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.FlowCollector

internal class AuthTokenCollector<T : UserAuth>(private val upstream: FlowCollector<String?>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        upstream.emit(value?.accessToken)
    }
}
