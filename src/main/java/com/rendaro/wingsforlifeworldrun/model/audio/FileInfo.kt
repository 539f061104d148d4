/*
 * Holds one file's name, URL, optional source, duration and trigger id.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileInfo(
        val file: String,
        val fileUrl: String,
        val source: String?,
        val duration: Long,
        val triggerId: String
)
