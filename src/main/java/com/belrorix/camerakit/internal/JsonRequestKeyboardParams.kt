package com.belrorix.camerakit.internal

import com.google.gson.annotations.SerializedName

/**
 * Params of a keyboard request.
 */
private data class JsonRequestKeyboardParams(
    @SerializedName("text") val text: String,
    @SerializedName("start") val start: Int,
    @SerializedName("end") val end: Int,
    @SerializedName("keyboardType") val keyboardType: String,
    @SerializedName("returnKeyType") val returnKeyType: String,
    @SerializedName("enablePreview") val enablePreview: Boolean
)
