/*
 * Holds every argument of one StartDateTimeInputField call, so the Composer can invoke it again
 * with the same time, validator, callbacks and flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import com.google.android.material.datepicker.CalendarConstraints
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

internal class StartDateTimeInputFieldContent(
    private val time: LocalDateTime,
    private val validator: CalendarConstraints.DateValidator,
    private val onDateSelected: (LocalDate?) -> Unit,
    private val onTimeSelected: (LocalTime?) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored; the flags stored at construction, with their lowest bit
        // set, are used instead.
        val key1 = changedFlags or 1
        StartDateTimeInputField(time, validator, onDateSelected, onTimeSelected, composer, u1_2.a(key1))
    }
}
