/*
 * Defines three precision levels whose value fields are 1, 2 and 3.
 */
package com.rendaro.wingsforlifeworldrun.util

enum class FractionalPrecision(
    val value: Int
) {
    Shortened(value = 1),
    Default(value = 2),
    Extended(value = 3)
}
