/*
 * Holds one team member with only id and avatar required, and @JsonClass routes Moshi to
 * TeamMemberJsonAdapter.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamMember(
        val id: String,
        val firstname: String?,
        val lastname: String?,
        val active: Boolean?,
        val nationality: Nationality?,
        val avatar: PathWrapper)
