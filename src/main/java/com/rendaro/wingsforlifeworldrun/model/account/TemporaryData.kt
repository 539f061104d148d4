/*
 * Holds an optional unverified email, serialized by Moshi through TemporaryDataJsonAdapter.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemporaryData(
    val unverifiedEmail: String?,
)
