/*
 * Pairs a vertical and a horizontal ThemedPathWrapper for one logo; both are required when parsed
 * from JSON.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.ThemedPathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrientatedLogo(
    val vertical: ThemedPathWrapper,
    val horizontal: ThemedPathWrapper
)
