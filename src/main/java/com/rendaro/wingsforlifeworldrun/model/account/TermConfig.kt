/*
 * Carries one required flag, read and written by Moshi through TermConfigJsonAdapter.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TermConfig(
    val requiredTermsAvailable: Boolean,
)
