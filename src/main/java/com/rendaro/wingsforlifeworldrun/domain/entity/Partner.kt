/*
 * Partner entry parsed from JSON: name and logo are required, while url, audio and presentation
 * may be absent or null.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.ThemedPathWrapper
import com.rendaro.wingsforlifeworldrun.data.network.UrlWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Partner(
    val name: String,
    val url: String?,
    val logo: ThemedPathWrapper,
    val audio: UrlWrapper?,
    val presentation: Presentation?
)
