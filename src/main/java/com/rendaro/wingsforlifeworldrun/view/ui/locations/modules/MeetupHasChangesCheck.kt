/*
 * Reports whether the form differs from the meetup being edited, checking fields in order and
 * returning true at the first difference found. With no meetupDetails, any non-blank title,
 * address, participant count, distance or speed counts as a change.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import com.google.android.libraries.places.api.model.Place
import meetups.MeetupDetails
import java.time.LocalDateTime

private class MeetupHasChangesCheck(
  private val meetupDetails: MeetupDetails?,
  private val titleState: MutableState<String>,
  private val selectedPlace: MutableState<Place?>,
  private val addressState: MutableState<String>,
  private val participantsState: MutableState<String>,
  private val dateState: MutableState<LocalDateTime>,
  private val originalDateState: MutableState<LocalDateTime>,
  private val distanceState: MutableState<String>,
  private val originalDistanceState: MutableState<String?>,
  private val speedState: MutableState<String>,
  private val speedUnitState: MutableState<String>,
  private val originalSpeedState: MutableState<String?>,
) : () -> Boolean {
  override fun invoke(): Boolean {
    if (titleState.value.isNotBlank() && meetupDetails?.meetup?.name != titleState.value) return true
    // Any picked place counts as a change, even one at the same spot.
    if (selectedPlace.value != null) return true
    if (addressState.value.isNotBlank() && meetupDetails?.meetup?.description != addressState.value) return true
    // The count is compared as text, so "08" against a stored limit of 8 still counts as a change.
    if (readStringState(participantsState).isNotBlank() &&
      meetupDetails?.meetup?.let { participantsState.value == it.participantLimit.toString() } != true
    ) return true
    // The date has no blank check, so any move away from originalDateState counts.
    if (readDateTimeState(dateState) != originalDateState.value) return true
    if (readTextState(distanceState).isNotBlank() &&
      originalDistanceState.value?.let { distanceState.value == it } != true
    ) return true
    // Speed is compared in its formatted form; a null original makes any non-blank speed a change.
    return formatDuration(speedState, speedUnitState).isNotBlank() &&
      originalSpeedState.value?.let { formatDuration(speedState, speedUnitState) == it } != true
  }
}
