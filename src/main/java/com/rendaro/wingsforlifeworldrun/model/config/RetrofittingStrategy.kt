/*
 * Holds a required type string and a required numeric lsfThreshold.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrofittingStrategy(val type: String, val lsfThreshold: Double)
