/*
 * Applies a picked date to a shared date-time state and keeps the time of day from the state's
 * current value. If the combined moment is already past, the state stays unchanged and onError
 * receives a localized message.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.R
import java.time.LocalDate
import java.time.LocalDateTime

internal class MeetupDateSelected(private val timeState: MutableState<LocalDateTime>, private val onError: (String) -> Unit, private val context: Context) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        val time = date.atTime(timeState.readDateTimeState().toLocalTime())
        when {
            // Example: the state holds 09:00 and today is picked at 10:00, so today 09:00 is past
            // and an error is reported.
            time.isBefore(LocalDateTime.now()) -> onError(context.getString(R.string.new_meetup_bad_time_selected))
            else -> timeState.value = time
        }
    }
}
