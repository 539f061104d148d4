package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

/**
 * Объект, содержащий данные для координаторов.
 */
@JsonClass(generateAdapter = true)
data class CoordinatorData(
    val iotConnectMaxBeforeGuntime: Double?,
    val url: String?
)
