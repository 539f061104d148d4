/*
 * Holds a start and end offset that Gson reads from the JSON fields "start" and "end". toString()
 * prints it under the name JsonSelectedTextRangeParams.
 */
package com.belrorix.camerakit.internal

import com.google.gson.annotations.SerializedName

private data class SelectedTextRangeParams(
    @SerializedName(value = "start")
    val start: Int,
    @SerializedName(value = "end")
    val end: Int
) {
    override fun toString(): String = "JsonSelectedTextRangeParams(start=$start, end=$end)"
}
