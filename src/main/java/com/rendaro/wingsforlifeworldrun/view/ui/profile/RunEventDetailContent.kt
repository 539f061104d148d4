package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.PartnerViewedEvent
import com.rendaro.wingsforlifeworldrun.domain.exception.UnexpectedNullException
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventDetailScreen
import logging.Logger
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab

/**
 * Shows the selected run event's detail screen, or leaves the screen when no event is selected.
 * Registering opens the event's registration page through [onEventChanged].
 */
class RunEventDetailContent(
    private val stateHolder: State<UserProfileData>,
    private val navController: NavHostController,
    private val context: Context,
    private val viewModel: UserProfileViewModel,
    private val loadingState: MutableState<LoadingState>,
    private val onEventChanged: State<(String) -> Unit>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val state = stateHolder.value
        val runEvent = state.selectedRunEventData
        // runImpl is Unit when an event is selected and null otherwise; that null is the signal to
        // leave.
        val runImpl: Unit? = runEvent?.let { selected ->
            val settingsConfig = state.config
            // Refresh marks the shared state as RefreshRequest before reloading with true; the
            // spinner flag below is true only while LocallyLoading.
            val loadingState = this@RunEventDetailContent.loadingState
            // Switching the viewer's registration needs their participant id, which the profile
            // config does not hold: the event is shown as to a signed-in viewer, without the
            // switch.
            RunEventDetailScreen(
                settingsConfig.images,
                true,
                emptyList(),
                selected,
                settingsConfig.eventId,
                null,
                { navController.navigateUp() },
                { event -> event.event.registration.url?.let { onEventChanged.value(it) } },
                { _, _ -> },
                onPartnerViewed = { str ->
                    val partnerViewedEvent = PartnerViewedEvent(str)
                    viewModel.trackAnalyticsEvent(partnerViewedEvent)
                },
                onPartnerClicked = { url -> context.openCustomTab(url) },
                onClose = null,
                onViewAllParticipantsClicked = {
                    // Participants are requested with an empty search before the route is pushed.
                    viewModel.searchParticipants("")
                    navController.navigate("EventParticipantsRoute")
                },
                isLoading = loadingState.value == LoadingState.LocallyLoading
            )
        }
        // LaunchedEffect(Unit) runs once while this branch stays composed, so recomposing never
        // repeats navigateUp or the log.
        if (runImpl == null) {
            // No selected event to show: leave the screen and report it
            LaunchedEffect(Unit) {
                navController.navigateUp()
                Logger.logError(UnexpectedNullException())
            }
        }
    }
}
