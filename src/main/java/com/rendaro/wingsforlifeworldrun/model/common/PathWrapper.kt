/*
 * Wraps one nullable path string, so JSON may carry a null path.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PathWrapper(val path: String?)
