/*
 * Normalizes hour field text: a positive integer is stored in plain form, and anything else
 * empties the field.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class MeetupHourFieldChanged(private val textState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        val hourInInt = text.toIntOrNull()
        // Example: "07" becomes "7", while "0", "-3" or "ab" become "".
        textState.value = if (hourInInt != null && hourInInt > 0) hourInInt.toString() else ""
    }
}
