/*
 * All four properties are non-null, so JSON that omits any of them or sets it to null fails to
 * parse.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PresentingPartner(
    val name: String,
    val logo: OrientatedLogo,
    val teaser: PathWrapper,
    val url: String
)
