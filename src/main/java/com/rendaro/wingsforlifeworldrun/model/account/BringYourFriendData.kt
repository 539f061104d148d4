/*
 * Moshi model with a nullable url and two non-null integer counts.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringYourFriendData(
    val url: String?,
    val countRequired: Int,
    val countUsed: Int
)
