/*
 * Callable object that turns a distance and unit choice into display text by delegating to
 * convertDistanceToText.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.util.convertDistanceToText

internal object CarDistanceFunction {
    operator fun invoke(distance: Int, useKilometers: Boolean): String = convertDistanceToText(distance, useKilometers)
}
