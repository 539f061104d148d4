/*
 * Click handler that opens a date picker for the activity hosting the given context. The picker's
 * choices are limited by the supplied date validator, and the picked LocalDate goes to
 * onDateSelected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import com.google.android.material.datepicker.CalendarConstraints
import com.rendaro.wingsforlifeworldrun.view.ui.common.findAppCompatActivity
import com.rendaro.wingsforlifeworldrun.view.ui.common.showDatePickerDialog
import java.time.LocalDate
import java.time.LocalDateTime

internal class DatePickerOnClick(
    private val context: Context,
    private val time: LocalDateTime,
    private val validator: CalendarConstraints.DateValidator,
    private val onDateSelected: (LocalDate) -> Unit
) : () -> Unit {

    override fun invoke() {
        // If no AppCompatActivity is found for the context, the click does nothing and no dialog
        // is shown.
        findAppCompatActivity(context)?.let { activity ->
            activity.supportFragmentManager?.let { supportFragmentManager ->
                val constraintsBuilder = CalendarConstraints.Builder().setValidator(validator)
                showDatePickerDialog(supportFragmentManager, time, constraintsBuilder.build(), onDateSelected)
            }
        }
    }
}
