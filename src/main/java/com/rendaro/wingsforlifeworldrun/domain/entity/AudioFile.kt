/*
 * Describes one audio snippet: its order, source URL, snippet length and playback flag, with
 * timeOverZero defaulting to 0.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioFile(
    val order: Int,
    val file: String?,
    val fileType: String?,
    val fileUrl: String,
    val snippetLength: Int,
    val playSnippetFullLength: Boolean,
    val timeOverZero: Int = 0,
) {
    /**
     * Joins the URL's decoded path segments with '-'. For example, a path /audio/km/5.mp3 gives
     * audio-km-5.mp3, and a URL with no path gives an empty string.
     */
    fun joinPathSegments(): String {
        return Uri.parse(fileUrl).pathSegments.joinToString("-")
    }
}
