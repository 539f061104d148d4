/*
 * Receives UserAuth values and forwards each one's accessToken downstream; a null UserAuth is
 * forwarded as a null token.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.FlowCollector

class AccessTokenCollector<T>(private val upstream: FlowCollector<String?>): FlowCollector<T>{
    override suspend fun emit(value: T) {
        val accessToken = (value as UserAuth?)?.accessToken
        upstream.emit(accessToken)
    }

}
