/*
 * Request body with a single password field, serialized by Moshi.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinTeamRequest(val password: String)
