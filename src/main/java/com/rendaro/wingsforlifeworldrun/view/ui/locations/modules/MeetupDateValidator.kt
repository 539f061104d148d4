package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.os.Parcel
import com.google.android.material.datepicker.CalendarConstraints
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Both bounds are UTC day starts in epoch milliseconds, so an event at any hour excludes its whole
 * day.
 */
class MeetupDateValidator(
  private val screenState: LocationsTabData,
) : CalendarConstraints.DateValidator {
  override fun describeContents() = 0
  /**
   * Nothing is written, so screenState is not carried through a parcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {}

  // Allows dates from today up to, but not including, the event day
  override fun isValid(date: Long): Boolean = date < screenState
    .config
    .raceDate
    .withZoneSameInstant(ZoneOffset.UTC)
    .truncatedTo(ChronoUnit.DAYS)
    .toInstant()
    .toEpochMilli() && date >= LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant()
    .toEpochMilli()
}
