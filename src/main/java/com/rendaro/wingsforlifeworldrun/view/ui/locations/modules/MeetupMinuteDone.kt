/*
 * Finishing action for the minute field: if an hour is entered and the minute is blank, the minute
 * becomes "00". Focus is then cleared in every case, with force set to false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class MeetupMinuteDone(private val focusManager: FocusManager, private val hourText: MutableState<String>, private val minuteText: MutableState<String>) : () -> Unit {
    override fun invoke() {
        if (hourText.value.isNotBlank()) {
            if (minuteText.value.isBlank()) minuteText.value = "00"
        }
        focusManager.clearFocus(false)
    }
}
