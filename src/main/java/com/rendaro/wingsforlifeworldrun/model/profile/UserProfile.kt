/*
 * Describes a user profile decoded from JSON by Moshi, with each property bound to the key named
 * in its @Json annotation. id, avatar, profileHeader, donateUrl and donationInformation are
 * required, and the rest may be null.
 */
package com.rendaro.wingsforlifeworldrun.model.profile

import com.rendaro.wingsforlifeworldrun.model.common.UserImagePathWrapper
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import goal.UserGoalProvider

/**
 * The firstname, lastname and personalGoal overrides let a profile serve wherever a
 * UserGoalProvider is expected.
 */
@JsonClass(generateAdapter = true)
data class UserProfile(
    @Json(name = "id")
    val id: String,
    @Json(name = "firstname")
    override val firstname: String?,
    @Json(name = "lastname")
    override val lastname: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "nationalityIso2")
    val nationalityIso2: String?,
    @Json(name = "personalGoal")
    override val personalGoal: Double?,
    @Json(name = "avatar")
    val avatar: UserImagePathWrapper,
    @Json(name = "profileHeader")
    val profileHeader: UserImagePathWrapper,
    @Json(name = "shareUrl")
    val shareUrl: String?,
    @Json(name = "donateUrl")
    val donateUrl: String,
    @Json(name = "donationInformation")
    val donationInformation: DonationData
) : UserGoalProvider
