/*
 * Request body carrying only a password string, with a Moshi adapter.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinTeamRequest(
    val password: String
)
