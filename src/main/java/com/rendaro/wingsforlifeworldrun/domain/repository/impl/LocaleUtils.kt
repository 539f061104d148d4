/*
 * Uppercases a string by the default locale's rules, so results vary by locale.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.util.Locale

fun String.toUpperCaseWithLocale(): String {
    return uppercase(Locale.getDefault())
}
