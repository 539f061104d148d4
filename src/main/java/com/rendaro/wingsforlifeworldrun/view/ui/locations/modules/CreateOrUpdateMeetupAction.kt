/*
 * Builds a MeetupRequest from the form's Compose states and sends it through onCreate or onUpdate.
 * The meeting point comes from the picked place or, failing that, from the existing meetup; with
 * neither, nothing is sent. If an edit would set the participant limit below joinedCount, a
 * failure dialog is shown instead. The software keyboard is hidden on every call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.android.libraries.places.api.model.Place
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.parsePace
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingPoint
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import com.rendaro.wingsforlifeworldrun.model.connect.TrainingConfig
import meetups.MeetupDetails
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private class CreateOrUpdateMeetupAction(
  private val meetupDetails: MeetupDetails?,
  private val keyboardController: SoftwareKeyboardController?,
  private val selectedPlace: MutableState<Place?>,
  private val titleState: MutableState<String>,
  private val addressState: MutableState<String>,
  private val participantsState: MutableState<String>,
  private val descriptionState: MutableState<String>,
  private val distanceUnitState: MutableIntState,
  private val distanceState: MutableState<String>,
  private val speedState: MutableState<String>,
  private val dateState: MutableState<LocalDateTime>,
  private val onCreate: (MeetupRequest) -> Unit,
  private val context: Context,
  private val onUpdate: (String, String?, MeetupRequest) -> Unit,
  private val showFailureDialog: MutableState<Boolean>,
  private val failureMessage: MutableState<String>,
  private val originalDateState: MutableState<LocalDateTime>,
) : () -> Unit {
  override fun invoke() {
    val place = selectedPlace.value
    // A freshly picked place wins over the stored meeting point, so an edit that never touches the
    // place picker keeps the old coordinates.
    val location = place?.latLng?.let { it.latitude to it.longitude }
      ?: meetupDetails?.let { it.meetup?.meetingPoint?.let { mp -> mp.latitude to mp.longitude } }

    if (location != null) {
      // Participant text goes through toInt, which throws on blank or non-numeric text. The date
      // is read in the device's zone, moved to UTC and cut to whole minutes before ISO_INSTANT
      // formatting.
      val request = MeetupRequest(
        title = titleState.value,
        description = addressState.value,
        participantLimit = readStringState(participantsState).toInt(),
        meetingPoint = MeetingPoint(location.first, location.second),
        trainingConfig = TrainingConfig(
          // Distance in metres: kilometres or miles
          distance = (if (distanceUnitState.intValue == R.string.demo_run_run_data__distance_kilometers) {
            // For example, 5 with kilometres selected gives 5000 metres, while 3 with the other
            // unit gives 4827 metres.
            readTextState(
              descriptionState
            )
              .toInt() * 1000
          } else {
            readTextState(descriptionState)
              .toInt() * 1609
          }), parsePace(
            formatDuration(
              distanceState,
              speedState
            ),
            distanceUnitState.intValue == R.string.demo_run_run_data__distance_kilometers
          )
        ),
        upcomingDates = listOf(
          MeetingDate(
            readDateTimeState(dateState)
              .atZone(ZoneId.systemDefault())
              .withZoneSameInstant(ZoneOffset.UTC)
              .truncatedTo(ChronoUnit.MINUTES)
              .format(DateTimeFormatter.ISO_INSTANT)
          )
        )
      )
      // A null meetupDetails means a new meetup is created. When editing, a limit of 4 while 6
      // have already joined takes the failure branch and no request is sent.
      if (meetupDetails == null) {
        onCreate(request)
      } else if (participantsState.value.toInt() < meetupDetails.joinedCount) {
        // The dialog flag and its message are set together.
        showFailureDialog.value = true
        failureMessage.value =
          context.getString(R.string.max_participants_error)
      } else {
        // The first upcoming date's id is passed only when the date differs from
        // originalDateState, otherwise null; the !! throws if the edited meetup has no meetup
        // object.
        onUpdate(
          meetupDetails.meetup!!.id,
          meetupDetails
            .upcomingDates.first().id.takeIf { dateState.value != originalDateState.value },
          request
        )
      }
    }
    keyboardController?.hide()
  }
}
