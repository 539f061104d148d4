/*
 * Describes a user's account profile, read from JSON by Moshi through generated adapters. UserInfo
 * supplies firstname, lastname and personalGoal to the UserGoalProvider interface by overriding
 * them. The nested types describe teaser cards with an optional call-to-action, and the state of a
 * partner connection. Nullable properties accept a missing or null key.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.rendaro.wingsforlifeworldrun.model.common.UserImagePathWrapper
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import goal.UserGoalProvider

/**
 * Every JSON key matches its property name except eventbaxxList, which fills eventBaxxList. No
 * property has a default value, so a missing or null value for any non-null property, such as
 * avatar or termConfig, makes the generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "id") val id: String,
    @Json(name = "email") val email: String,
    @Json(name = "canChangeEmail") val canChangeEmail: Boolean?,
    @Json(name = "firstname") override val firstname: String?,
    @Json(name = "lastname") override val lastname: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "birthdate") val birthdate: String?,
    @Json(name = "countryIso2") val countryIso2: String?,
    @Json(name = "nationalityIso2") val nationalityIso2: String?,
    @Json(name = "personalGoal") override val personalGoal: Double?,
    @Json(name = "preferredDistanceUnit") val preferredDistanceUnit: String?,
    @Json(name = "avatar") val avatar: UserImagePathWrapper,
    @Json(name = "profileHeader") val profileHeader: UserImagePathWrapper,
    @Json(name = "donateUrl") val donateUrl: String?,
    @Json(name = "shareUrl") val shareUrl: String?,
    @Json(name = "bringYourFriend") val bringYourFriend: BringYourFriendData?,
    @Json(name = "donationInformation") val donationInformation: DonationData,
    @Json(name = "termConfig") val termConfig: TermConfig,
    @Json(name = "allowFollowRunner") val allowFollowRunner: Boolean,
    @Json(name = "temporaryData") val temporaryData: TemporaryData?,
    @Json(name = "eventbaxxList") val eventBaxxList: List<UrlWrapper>,
    @Json(name = "firstParticipation") val firstParticipation: FirstParticipation?,
    @Json(name = "teasers") val teasers: List<Teaser>?,
    @Json(name = "partners") val partners: Partners?
) : UserGoalProvider {
    // Without @Json annotations, the keys must match the property names exactly, and all three are
    // required.
    @JsonClass(generateAdapter = true)
    data class Cta(
        val text: String,
        val link: String,
        val target: String
    )

    // Every field is nullable, so a teaser can arrive with only some of its parts.
    @JsonClass(generateAdapter = true)
    data class Teaser(
        val layout: String?,
        val headline: String?,
        val bodyText: String?,
        val image: PathWrapper?,
        val logo: PathWrapper?,
        val cta: Cta?
    )

    // UserInfo may receive null partners, but an object that is present must contain runtastic.
    @JsonClass(generateAdapter = true)
    data class Partners(
        val runtastic: Runtastic
    )

    // If connected is missing or null, parsing fails, because the property is a non-null Boolean.
    @JsonClass(generateAdapter = true)
    data class Runtastic(
        val connected: Boolean
    )
}
