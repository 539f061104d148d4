/*
 * Limits a Material date picker to days from the start of today in UTC up to, but not including,
 * the start of the race day in UTC. The validator can be written to and read from a Parcel, so the
 * picker can restore it with the same cutoff.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

class MeetupDateValidator(
  private val raceDayStart: Long,
) : CalendarConstraints.DateValidator {
  /**
   * Converts the race date to UTC and cuts it to midnight. For example, a race at 10:00 in a UTC+2
   * zone becomes midnight UTC of that same day.
   */
  constructor(screenState: LocationsTabData) : this(
    screenState
      .config
      .raceDate
      .withZoneSameInstant(ZoneOffset.UTC)
      .truncatedTo(ChronoUnit.DAYS)
      .toInstant()
      .toEpochMilli()
  )

  override fun describeContents() = 0
  /**
   * Writes the race day start, which CREATOR reads back when the picker is restored.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(raceDayStart)
  }

  // Allows dates from today up to, but not including, the event day
  override fun isValid(date: Long): Boolean = date < raceDayStart && date >= LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant()
    .toEpochMilli()

  companion object {
    // Android looks up CREATOR as a static field, which @JvmField exposes.
    @JvmField
    val CREATOR: Parcelable.Creator<MeetupDateValidator> = object : Parcelable.Creator<MeetupDateValidator> {
      // Reads back the single long written by writeToParcel, so the two must stay in step.
      override fun createFromParcel(parcel: Parcel) = MeetupDateValidator(parcel.readLong())

      override fun newArray(size: Int): Array<MeetupDateValidator?> = arrayOfNulls(size)
    }
  }
}
