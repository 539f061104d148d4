/*
 * Moshi data class with a generated adapter. time, distance, pace, units and isTrainingRun are
 * required, and the other five fields may be null.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class CameraKitConfig(
    val avatarImageUrl: String?,
    val isTrainingRun: Boolean,
    val name: String?,
    val raceName: String?,
    val location: String?,
    val time: String,
    val distance: String,
    val pace: String,
    val units: String,
    val shareUrl: String?,
) {

    companion object

}
