/*
 * Decides whether the meetup form may be submitted, using one short-circuiting chain over the
 * field states. It requires a non-blank title and address, and a meeting point from the picker or
 * the existing meetup. It also requires a participant count, a date the validator accepts, a
 * distance within the unit's cap, a passing isDistanceInRange check and the isFormValid flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.libraries.places.api.model.Place
import com.rendaro.wingsforlifeworldrun.R
import meetups.MeetupDetails
import java.time.LocalDateTime
import java.time.ZoneOffset

private class MeetupFormCompleteCheck(
  private val meetupDetails: MeetupDetails?,
  private val distanceUnitState: MutableIntState,
  private val titleState: MutableState<String>,
  private val addressState: MutableState<String>,
  private val selectedPlace: MutableState<Place?>,
  private val participantsState: MutableState<String>,
  private val dateValidatorState: MutableState<MeetupDateValidator>,
  private val dateState: MutableState<LocalDateTime>,
  private val distanceState: MutableState<String>,
  private val speedState: MutableState<String>,
  private val speedUnitState: MutableState<String>,
  private val isFormValid: State<Boolean>,
) : () -> Boolean {
  /**
   * `it` is true when kilometres are selected, which caps the whole-number distance at 80, against
   * 50 otherwise, so 60 passes only in kilometres. Here the date is read as UTC before the
   * validator sees it.
   */
  override fun invoke() = (distanceUnitState.intValue ==
    R.string.demo_run_run_data__distance_kilometers).let {
      titleState.value.isNotBlank() &&
        addressState.value.isNotBlank() &&
        (
          selectedPlace.value != null ||
            (meetupDetails?.meetup?.meetingPoint) != null
          ) &&
        readStringState(participantsState).isNotBlank() &&
        dateValidatorState.value.isValid(
          readDateTimeState(dateState)
            .atZone(ZoneOffset.UTC)
            .toInstant()
            .toEpochMilli()
        ) &&
        readTextState(distanceState).toIntOrNull()
          ?.takeIf { v -> v <= if (it) 80 else 50 } != null &&
        isDistanceInRange(distanceUnitState, speedState, speedUnitState) &&
        isFormValid.value
    }
}
