/*
 * Holds an optional name, logo, teaser path and URL for a presenting partner, with every field
 * allowed to be null.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PresentingPartner(
    val name: String?,
    val logo: OrientatedLogo?,
    val teaser: PathWrapper?,
    val url: String?
)
