/*
 * Holds a user id and an avatar path wrapper; either may be null.
 */
package com.rendaro.wingsforlifeworldrun.model.leaderboard

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val id: String?,
    val avatar: PathWrapper?)
{
}
