/*
 * Single shared Boolean handler that takes no action on either value.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

internal object PreRaceScreenFlagReset : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
