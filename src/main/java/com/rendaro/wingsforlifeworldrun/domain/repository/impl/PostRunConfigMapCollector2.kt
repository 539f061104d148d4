package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import mapper.UserInfoMapper

/** Maps each received [UserInfo] to its post-run value and emits it downstream. */
class PostRunConfigMapCollector2<T>(
    val downstream: FlowCollector<Int?>,
) : FlowCollector<T> {
    /**
     * value is cast to UserInfo, so any other T throws ClassCastException at emit.
     */
    override suspend fun emit(value: T) {
        val info = value as UserInfo
        downstream.emit(UserInfoMapper.Companion.toPostRunValue(info))
    }
}
