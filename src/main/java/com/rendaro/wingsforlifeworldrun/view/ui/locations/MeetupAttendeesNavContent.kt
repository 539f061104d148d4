/*
 * Renders the meetup attendee list. It clears the loading flag once, then reads the selected
 * meetup and the config from the UI state. It passes these to ParticipantListScreen along with
 * small adapter objects that forward to the view model or the nav controller. Paging errors go to
 * onRetry. Nothing is drawn while the state holds no data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.ParticipantListScreen

/** Content of the meetup attendees destination. */
class MeetupAttendeesNavContent(
    val onLoadingChanged: (Boolean) -> Unit,
    val uiState: UiState<LocationsTabData>,
    val viewModel: LocationsViewModel,
    val navController: NavHostController,
    val pagingItems: LazyPagingItems<Attendee>,
    val onRetry: (String?) -> Unit,
    val onUserProfileClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry
    ) {
        // With Unit as its key, the effect runs once while this content stays composed. remember
        // keeps the same block object for as long as onLoadingChanged is unchanged.
        LaunchedEffect(
            Unit,
            remember(onLoadingChanged) { MeetupAttendeesLoadingEffect(onLoadingChanged) }
        )
        // This early return comes after the effect, so the loading flag still clears while the
        // data is missing.
        val data = uiState.data ?: return
        val meetupDetails = data.selectedMeetup
        val participantCount : Int = meetupDetails?.numberOfAttendees ?: 0
        // A missing meetup, creator or creator id gives null, and null never equals the viewer's
        // id, so the viewer then counts as not the creator.
        val isUserCreator : Boolean = meetupDetails?.meetup?.creator?.id == data.config.userId
        val config = data.config
        val globalConfig = config.globalConfig
        val blockedCountryFlags = config.blockedCountryFlags
        val countryList = config.countryList
        val attendingMeetupRecentSearches = config.attendingMeetupRecentSearches
        val onSetRecentSearches : Function1<List<String>, Unit> = MeetupAttendeesSetRecentSearches(viewModel)
        val onNavigateUp : Function0<Unit> = MeetupAttendeesNavigateUp(navController)
        val onRemoveAttendee : Function1<String, Unit> = MeetupAttendeesRemoveAttendee(viewModel)
        val onGetAttendees : Function1<String, Unit> = MeetupAttendeesGetAttendees(viewModel)
        // The last two arguments map an attendee to its id and to its row data.
        ParticipantListScreen(
            pagingItems,
            participantCount,
            R.string.meetup_button_attending,
            R.string.meetup_attending_amount,
            R.string.training_meetup_attending_no_recent_searches_description,
            globalConfig,
            isUserCreator,
            blockedCountryFlags,
            countryList,
            attendingMeetupRecentSearches,
            onSetRecentSearches,
            onNavigateUp,
            onRemoveAttendee,
            onUserProfileClick,
            onGetAttendees,
            MeetupAttendeesAttendeeId,
            MeetupAttendeesAttendeeLabel
        )
        // Paging errors reach onRetry through the suspending MeetupAttendeesPagingError adapter,
        // with their text or null.
        PagedListStateErrorHandler(
            pagingItems,
            MeetupAttendeesPagingError(onRetry)
        )
    }
}
