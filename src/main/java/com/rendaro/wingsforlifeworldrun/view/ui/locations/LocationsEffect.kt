/*
 * Closed set of one-off outcomes the locations screen reports, such as meetup failures, deletions,
 * filter changes and map moves; uploadHeaderImage stores one in the tab data's locationsAction
 * field.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.connect.Meetup

sealed interface LocationsEffect {
    /**
     * The message defaults to null when no failure text is supplied.
     */
    data class MeetupCreationOrUpdateFailed(val message: String? = null) : LocationsEffect

    data object MeetupDeleted : LocationsEffect

    data object AttendeeRemoved : LocationsEffect

    data object MeetupDeletionFailed : LocationsEffect

    data class ShowMeetupOnMap(val meetup: Meetup) : LocationsEffect

    data object CenterMapCamera : LocationsEffect

    data object FilterCleared : LocationsEffect

    data object FilterApplied : LocationsEffect

    data object MessageDeleted : LocationsEffect

    data object NoAction : LocationsEffect

    data object HeaderImageUploaded : LocationsEffect
}
