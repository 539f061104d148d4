/*
 * Models a team with a required id, name, avatar, header and donation data, along with nullable
 * text, URLs, captain and pin. Members are counted as active and inactive separately.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Team(
        val id: String,
        val name: String,
        val avatar: PathWrapper,
        val header: PathWrapper,
        val description: String?,
        val memberCountActive: Int,
        val memberCountInactive: Int,
        val isLocked: Int,
        val donationInformation: DonationData,
        val shareUrlWeb: String?,
        val shareUrlJoinOrRegister: String?,
        val donateUrl: String?,
        val captain: TeamMember?,
        val pin: String?,
) {
    /**
     * Adds the two counts; for example, 5 active and 2 inactive give 7.
     */
    val totalMemberCount: Int
        get() = memberCountActive + memberCountInactive
}
