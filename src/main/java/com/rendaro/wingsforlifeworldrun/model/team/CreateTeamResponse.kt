/*
 * Holds one nullable share URL string, which is null when JSON gives null.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTeamResponse(
    val shareUrlJoinOrRegister: String?
)
