/*
 * Casts the value to Number and truncates it to Int, so 4.9 becomes 4. A null or a non-Number
 * value throws.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

internal object RatingValueToInt : (Any?) -> Int {
    override operator fun invoke(value: Any?): Int = (value as Number).toInt()
}
