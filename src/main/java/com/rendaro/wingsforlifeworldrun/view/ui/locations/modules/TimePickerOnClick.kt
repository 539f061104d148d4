/*
 * Click handler that opens a Material time picker in the hosting activity, starting at the hour
 * and minute of time, with the 24-hour setting from is24HourState and the app's picker theme.
 * onTimeSelected is wrapped in TimeSelectedCallback and handed, together with the picker, to a
 * TimePickerClickListener that is registered before the dialog is shown.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.google.android.material.timepicker.MaterialTimePicker
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.TimePickerClickListener
import com.rendaro.wingsforlifeworldrun.view.ui.common.findAppCompatActivity
import java.time.LocalDateTime
import java.time.LocalTime

internal class TimePickerOnClick(
    private val context: Context,
    private val time: LocalDateTime,
    private val is24HourState: MutableState<Boolean>,
    private val onTimeSelected: (LocalTime) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Without an AppCompatActivity for the context, nothing is shown.
        findAppCompatActivity(context)?.let { activity ->
            activity.supportFragmentManager?.let { supportFragmentManager ->
                val timeFormat = if (is24HourState.value) 1 else 0
                val onPicked = TimeSelectedCallback(onTimeSelected)

                val builder = MaterialTimePicker.Builder()
                builder.b = R.style.Theme_WFLWorldRun_TimePickerTheme
                builder.c(timeFormat)
                builder.a(time.hour)
                builder.b(time.minute)

                // Picker arguments built from the builder's time model and theme
                val picker = MaterialTimePicker()
                val bundle = Bundle()
                bundle.putParcelable("TIME_PICKER_TIME_MODEL", builder.a)
                bundle.putInt("TIME_PICKER_TITLE_RES", 0)
                bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0)
                bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0)
                bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", builder.b)
                // Arguments are set before show; the title and button text resources stay 0.
                picker.arguments = bundle

                picker.T0.add(TimePickerClickListener(onPicked, picker))
                picker.show(supportFragmentManager, "timePickerDialog")
            }
        }
    }
}
