/*
 * Wraps a string collector so it can receive UserAuth values, emitting each one's access token, or
 * null for a null auth.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.FlowCollector

class AccountConfigCollector(
    private val upstream: FlowCollector<String?>,
) : FlowCollector<UserAuth?> {
    override suspend fun emit(value: UserAuth?) {
        upstream.emit(value?.accessToken)
    }
}
