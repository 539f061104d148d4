/*
 * Moshi-serializable description of one audio file and its snippet playback settings. timeOverZero
 * and downloadDate may be absent from JSON and then take their defaults.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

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
    val downloadDate: String? = null
) {
    fun joinPathSegments(): String = Uri.parse(fileUrl).pathSegments.joinToString("-")
}
