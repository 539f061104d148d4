package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.util.Locale

/**
 * For example, "MY_RUN" becomes "MyRunRunLocations", and "" becomes "RunLocations".
 */
@Suppress("NOTHING_TO_INLINE")
private inline val String.toGpxFileName: String
    // Each word is lowercased and its first letter uppercased.
    get() = split("_").joinToString("") {
        it.lowercase(Locale.ROOT).replaceFirstChar { char -> char.uppercaseChar() }
    }.plus("RunLocations")
