/*
 * A team search hit: id, name, header, active and inactive member counts and donation data, all
 * non-null.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamItem (
    val id: String,
    val name: String,
    val header: PathWrapper,
    val memberCountActive: Int,
    val memberCountInactive: Int,
    val donationInformation: DonationData,
)
