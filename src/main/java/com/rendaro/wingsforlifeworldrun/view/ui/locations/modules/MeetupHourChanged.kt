/*
 * Writes each received integer straight into the shared hour state, with no range check.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableIntState

internal class MeetupHourChanged(private val hourState: MutableIntState) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        hourState.intValue = intValue
    }
}
