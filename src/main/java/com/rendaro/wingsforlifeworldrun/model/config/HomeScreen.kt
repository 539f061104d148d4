/*
 * Holds the home screen's optional video link, which is null when the JSON omits "video".
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreen(
  val video: UrlWrapper?
)
