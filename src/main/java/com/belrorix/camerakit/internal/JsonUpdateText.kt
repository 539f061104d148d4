/*
 * Gson model for a text update, mapping each property to the JSON key named in its SerializedName
 * annotation.
 */
package com.belrorix.camerakit.internal

import com.google.gson.annotations.SerializedName

private data class JsonUpdateText(
    @SerializedName("text") val text: String,
    @SerializedName("start") val start: Int,
    @SerializedName("end") val end: Int,
    @SerializedName("done") val done: Boolean,
    @SerializedName("shouldNotify") val shouldNotify: Boolean
)
