package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal object GoalReachedCheck {
    // A goal counts only when it is set to a positive value.
    suspend operator fun invoke(userInfo: UserInfo, goalValue: Int): Boolean {
        // A null goal returns false.
        val number: Int = userInfo.personalGoal?.toInt() ?: let { return false }
        // Reaching the goal exactly counts: goal 5, value 5 gives true.
        if (number > 0) return goalValue >= number
        return false
    }
}
