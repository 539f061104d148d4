package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.R

internal class MeetupDistanceChanged(private val distanceUnit: MutableIntState, private val distanceText: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        // A positive distance up to 80 (kilometres) or 50 (other unit) is taken; an empty text clears, anything else keeps the previous text
        val distance = text.toIntOrNull()?.takeIf { 1 <= it && it <= if (distanceUnit.intValue == R.string.demo_run_run_data__distance_kilometers) 80 else 50 }
        // For example, "007" is stored as "7", while "81" in kilometres or "0" leaves the previous
        // text in place.
        distanceText.value = distance?.toString() ?: text.takeIf { it.isEmpty() } ?: distanceText.readTextState()
    }
}
