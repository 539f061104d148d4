/*
 * Writes each reported line count into lineCountState, replacing whatever value was there before;
 * no range check applies.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableIntState

private class RunEventDetailLineCountSetterAlt(private val lineCountState: MutableIntState) : (Int) -> Unit {
    override fun invoke(value: Int) {
        lineCountState.intValue = value
    }
}
