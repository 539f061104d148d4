/*
 * Maps each nullable UserInfo to the goal given by UserGoalProvider.goalOf, and emits null when
 * there is no user info.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import goal.UserGoalProvider
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector<T>(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as UserInfo?)?.let { UserGoalProvider.Companion.goalOf(it) }
        )
    }
}
