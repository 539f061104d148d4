/*
 * Holds an optional demo video, given as a UrlWrapper, for the prep run configuration.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrepRun(
    val demoVideo: UrlWrapper?
)
