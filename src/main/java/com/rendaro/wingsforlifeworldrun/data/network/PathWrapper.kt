/*
 * Holds a single non-null path string, mapped to JSON by PathWrapperJsonAdapter.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PathWrapper(
  val path: String,
)
