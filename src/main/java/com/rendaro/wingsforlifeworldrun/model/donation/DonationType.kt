/*
 * Donation kinds whose JSON forms are the hyphenated @Json names rather than the Kotlin constant
 * names.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.Json

enum class DonationType {
    @Json(name = "entry-fee")
    EntryFee,

    @Json(name = "entry-fee-booster")
    Booster,

    @Json(name = "donation")
    Donation,

    @Json(name = "distance-donation")
    DistanceDonation,
}
