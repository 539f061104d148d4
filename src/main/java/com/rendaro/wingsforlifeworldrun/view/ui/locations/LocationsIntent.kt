/*
 * Closed set of intents for the locations screen; some carry data, such as a created meetup's
 * share URL or the deeplink mode of a loaded run event.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

sealed interface LocationsIntent {
    data object CreateMeetup : LocationsIntent

    data class MeetupCreated(val shareUrl: String) : LocationsIntent

    data object MeetupUpdated : LocationsIntent

    data class RunEventDataLoaded(val deeplink: RunEventDeeplink) :
        LocationsIntent

    data object MeetupDataLoaded : LocationsIntent

    data object MessageUploaded : LocationsIntent

    data object EventSwitched : LocationsIntent

    data object NoAction : LocationsIntent
}
