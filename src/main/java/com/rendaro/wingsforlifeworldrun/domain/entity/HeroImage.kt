/*
 * Holds the two image paths, registered and default, that the hero image JSON object must provide.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeroImage(
    val registered: PathWrapper,
    val default: PathWrapper
)
