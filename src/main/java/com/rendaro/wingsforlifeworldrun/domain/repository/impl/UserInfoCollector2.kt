/*
 * Forwards the userId of each UserInfo it receives, skipping null users and users without an id,
 * so downstream only sees non-null ids.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector2<T>(
    private val upstream: FlowCollector<String?>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val id = (value as UserInfo?)?.userId
        id?.let {
            upstream.emit(it)
        }
    }
}
