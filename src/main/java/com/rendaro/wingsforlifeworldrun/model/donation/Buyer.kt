package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.JsonClass
import user.UserGoalProvider

@JsonClass(generateAdapter = true)
data class Buyer(
    val firstname: String?,
    val lastname: String?,
    val userId: String?,
) : UserGoalProvider {
    override fun firstName(): String? = firstname
    override fun lastName(): String? = lastname
    /**
     * A buyer carries no goal, so this always returns null.
     */
    override fun goal(): Double? = null
}
