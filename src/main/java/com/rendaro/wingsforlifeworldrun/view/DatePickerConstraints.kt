/*
 * Supplies calendar constraints that end the picker at the current moment and reject any later
 * day.
 */
package com.rendaro.wingsforlifeworldrun.view

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward

/** Date pickers offer days up to today only. */
object DatePickerConstraints {
    /**
     * This is a getter, so each read builds fresh constraints anchored to the time of that read
     * rather than to the time of first use.
     */
    val constraints: CalendarConstraints
        get() = CalendarConstraints.Builder()
            .setEnd(System.currentTimeMillis())
            .setValidator(DateValidatorPointBackward.now())
            .build()
}
