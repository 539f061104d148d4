/*
 * On click, reads the picker's current hour and minute into a LocalTime with zero seconds and
 * passes it to onTimeSelected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.LocalTime

class TimePickerClickListener(
    private val onTimeSelected: (LocalTime) -> Unit,
    private val timePicker: MaterialTimePicker
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val localTime = LocalTime.of(timePicker.hour, timePicker.minute)
        onTimeSelected(localTime)
    }
}
