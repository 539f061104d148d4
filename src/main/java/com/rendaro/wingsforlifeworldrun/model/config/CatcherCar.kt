/*
 * Holds the catcher car's image, which may be null.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatcherCar(
    val catcherCarImage: UrlWrapper?,
)
