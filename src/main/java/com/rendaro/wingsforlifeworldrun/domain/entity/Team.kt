/*
 * Holds a team's profile, member counts, donation data and optional captain, decoded by a
 * Moshi-generated adapter. The avatar and header images come wrapped in PathWrapper.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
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
  val donateUrl: String?,
  val captain: TeamMember?,
  val pin: String?,
) {

  /**
   * Computed on each access rather than stored; for example, 12 active and 3 inactive members give
   * 15.
   */
  val totalMemberCount: Int
    get() = memberCountActive + memberCountInactive

  override fun toString(): String =
    "Team(id=$id, name=$name, avatar=$avatar, header=$header, description=$description, memberCountActive=$memberCountActive, memberCountInactive=$memberCountInactive, isLocked=$isLocked, donationInformation=$donationInformation, shareUrlWeb=$shareUrlWeb, donateUrl=$donateUrl, captain=$captain, pin=$pin)"


}
