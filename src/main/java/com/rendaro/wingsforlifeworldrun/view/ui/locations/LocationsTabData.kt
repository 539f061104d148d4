/*
 * Holds one immutable snapshot of the locations tab: config, user location, loaded run events and
 * meetups, selections, registrations, filters, open terms, donations and a pending effect and
 * intent. The map marker lists and the two flags are computed once, when the object is built, from
 * the constructor values. Changing a selection or registration therefore needs a new instance,
 * such as a copy, for the markers to show it. Each run event marker is built by
 * createRunEventMarker, and meetup markers follow the same icon and layering scheme inline.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.ui.common.eventLocationToLatLng
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.FilterOption
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventFilter
import app.config2.LocationsConfig
import meetup.MeetupDetails

data class LocationsTabData(
    val config: LocationsConfig,
    val myLocation: MyLocation,
    val individualRunEvent: RunEventItem?,

    val runEvents: List<RunEventItem> = emptyList(),
    val meetups: List<MeetupItem> = emptyList(),

    val selectedRunEventItemId: String? = null,
    val selectedMeetupItemId: String? = null,
    val selectedRunEventData: RunEventData? = null,
    val selectedMeetup: MeetupDetails? = null,

    val registeredRunEventIds: List<String> = emptyList(),
    val registeredMeetupIds: List<String> = emptyList(),

    val openTerms: List<UserTerm> = emptyList(),

    val locationsAction: LocationsEffect = LocationsEffect.NoAction,
    val locationsNavigationAction: LocationsIntent = LocationsIntent.NoAction,
    val runEventSearchRequest: RunEventSearchRequest? = null,
    val meetupSearchRequest: MeetupSearchRequest? = null,
    val shouldUpdateInfoUsingLastRequest: Boolean = false,

    val runEventsAppliedFilters: List<RunEventFilter> = emptyList(),
    val meetupsAppliedFilters: List<FilterOption> = emptyList(),

    val userProfileDonations: List<DonationEntry> = emptyList()
) {

    /**
     * True when required terms are available or it is not the training run period; false only when
     * terms are unavailable during that period.
     */
    val needsInfoUpdate = config.requiredTermsAvailable || !config.isTrainingRunPeriod
    /**
     * Zoomed out only for a user who is not registered while a flagship participant exists; any
     * registered user gets false.
     */
    val isMapZoomedOut = !config.isUserRegistered && config.hasFlagshipParticipant

    /**
     * Picks the icon from event type plus selected and attending state, checking the combined case
     * first because when takes the first match. Any other event type throws, but both marker lists
     * filter by type first, so calls from them never reach that branch.
     */
    fun createRunEventMarker(runEvent: RunEventItem): RunClusterItem {
        val iconRes: Int
        val isAttending = registeredRunEventIds.contains(runEvent.id)
        val isSelected = runEvent.id == selectedRunEventItemId
        when (runEvent.eventType) {
            RunEventType.OrganizedAppRun -> {
                iconRes = when {
                    isSelected && isAttending -> R.drawable.app_run_event_marker_registered_selected
                    isSelected -> R.drawable.app_run_event_marker_selected
                    isAttending -> R.drawable.app_run_event_marker_registered
                    else -> R.drawable.app_run_event_marker
                }
            }
            RunEventType.FlagshipRun -> {
                iconRes = when {
                    isSelected && isAttending -> R.drawable.flagship_run_marker_registered_selected
                    isSelected -> R.drawable.flagship_run_marker_selected
                    isAttending -> R.drawable.flagship_run_marker_registered
                    else -> R.drawable.flagship_run_marker
                }
            }
            else -> throw IllegalStateException("Should be either an OrganizedAppRun or FlagshipRun")
        }
        // Layers markers: selected at 1 sits above attending at 0.5, which sits above the rest at
        // 0, so a selected and attending event still gets 1.
        val zIndex = when {
            isSelected -> 1f
            isAttending -> .5f
            else -> 0f
        }
        return RunClusterItem(runEvent, iconRes, zIndex)
    }

    /**
     * Events whose location is null or does not convert to a LatLng are dropped, so they get no
     * marker.
     */
    val organizedAppRunMarkers: List<RunClusterItem> = runEvents
        .filter { it.location?.eventLocationToLatLng() != null && (it.eventType == RunEventType.OrganizedAppRun) }
        .map { createRunEventMarker(it) }

    val flagshipRunMarkers: List<RunClusterItem> = runEvents
        .filter { it.location?.eventLocationToLatLng() != null && (it.eventType == RunEventType.FlagshipRun) }
        .map { createRunEventMarker(it) }

    /**
     * Meetups without a meeting point get no marker.
     */
    val meetupMarkers: List<MeetupClusterItem> =
        meetups
            .filter { it.meetingPoint != null }
            .map { meetupItem ->
                val isAttending = (meetupItem.upcomingDates?.any { it.id in registeredMeetupIds } == true)
                val isSelected =  meetupItem.id == selectedMeetupItemId
                val iconRes = when {
                    isSelected && isAttending -> R.drawable.meetup_marker_attending_selected
                    isSelected -> R.drawable.meetup_marker_selected
                    isAttending -> R.drawable.meetup_marker_attending
                    else -> R.drawable.meetup_marker
                }
                val zIndex = when {
                    isSelected -> 1f
                    isAttending -> .5f
                    else -> 0f
                }
                MeetupClusterItem(meetupItem, iconRes, zIndex)
            }

    /**
     * The starting map position; a null zoomedOutInit means no initial zoom preference was given.
     */
    data class MyLocation(
        val latLng: LatLng,
        val zoomedOutInit: Boolean? = null // is the map zoomed out initially
    )
}
