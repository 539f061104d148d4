package com.rendaro.wingsforlifeworldrun.domain.repository.impl

/**
 * "  my morning run " becomes "MyMorningRun.gpx". Blank input returns null.
 */
fun String.toGpxFileName(): String? = trim()
    .split(" ")
    .joinToString("") { word ->
        word.lowercase()
            .replaceFirstChar { it.uppercaseChar() }
    }
    .takeIf { it.isNotBlank() }
    ?.let { "$it.gpx" }
