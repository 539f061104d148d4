/*
 * Holds a nullable iotConnectMaxBeforeGuntime value and a nullable url.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoordinatorData(
	val iotConnectMaxBeforeGuntime: Double?,
	val url: String?,
)
