package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.JsonClass
import goal.UserGoalProvider

@JsonClass(generateAdapter = true)
data class Buyer(
    override val firstname: String?,
    override val lastname: String?,
    val userId: String?,
) : UserGoalProvider {
    /**
     * A buyer carries no goal, so this is always null.
     */
    override val personalGoal: Double? get() = null
}
