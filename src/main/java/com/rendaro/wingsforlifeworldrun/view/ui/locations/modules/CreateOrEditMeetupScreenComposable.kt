/*
 * Holds every argument of CreateOrEditMeetupScreen plus a flags integer. When invoked as a
 * (Composer?, Int) function, it calls that composable again with the same arguments and the given
 * composer. The Int passed in at invocation is not used; the flags come from the captured
 * changedFlags instead.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import meetups.MeetupDetails

private class CreateOrEditMeetupScreenComposable(
  private val screenState: LocationsTabData,
  private val meetupDetails: MeetupDetails?,
  private val isEditing: Boolean,
  private val onDismiss: () -> Unit,
  private val onDelete: () -> Unit,
  private val onSubmit: (MeetupRequest) -> Unit,
  private val onConfirm: (String, String?, MeetupRequest) -> Unit,
  private val onTitleChanged: (String) -> Unit,
  private val onAddressChanged: (String) -> Unit,
  private val changedFlags: Int,
) : (Composer?, Int) -> Unit {
  override fun invoke(composer: Composer?, changed: Int) {
    // Sets the lowest bit of the captured flags before handing them to updateChangedFlags.
    CreateOrEditMeetupScreen(
      screenState,
      meetupDetails,
      isEditing,
      onDismiss,
      onDelete,
      onSubmit,
      onConfirm,
      onTitleChanged,
      onAddressChanged,
      composer,
      updateChangedFlags(changedFlags or 0b0001)
    )
  }
}
