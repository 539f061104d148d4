/*
 * Describes a team member: a required id and avatar, plus optional first and last names, active
 * flag and nationality.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamMember(
    val id: String,
    val firstname: String?,
    val lastname: String?,
    val active: Boolean?,
    val nationality: Nationality?,
    val avatar: PathWrapper
    )
