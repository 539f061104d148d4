/*
 * Decimal places used by the rounding and distance-formatting helpers.
 */
package com.rendaro.wingsforlifeworldrun.domain.util

enum class FractionalPrecision(val value: Int) {
    Shortened(1),
    Default(2),
    Extended(3),
    Extreme(5)
}
