/*
 * Holds one donation: an optional buyer, its parts and its creation time as text.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DonationEntry(
    val buyer: Buyer?,
    val parts: List<DonationParts>?,
    val createdAt: String?,
)
