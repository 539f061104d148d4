/*
 * Applies a picked time of day to a shared date-time state and keeps the date from the state's
 * current value. If the combined moment is already past, onError receives a localized message and
 * the state stays unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.R
import java.time.LocalDateTime
import java.time.LocalTime

internal class MeetupTimeSelected(private val timeState: MutableState<LocalDateTime>, private val onError: (String) -> Unit, private val context: Context) : (LocalTime) -> Unit {
    override fun invoke(time: LocalTime) {
        val time = time.atDate(timeState.readDateTimeState().toLocalDate())
        when {
            // Example: the state holds today, and 08:00 is picked at 10:00, so today 08:00 is past
            // and rejected.
            time.isBefore(LocalDateTime.now()) -> onError(context.getString(R.string.new_meetup_bad_time_selected))
            else -> timeState.value = time
        }
    }
}
