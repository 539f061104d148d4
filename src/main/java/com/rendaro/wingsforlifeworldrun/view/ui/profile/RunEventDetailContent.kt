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
import state.ProfileStateHolder

/**
 * Shows the selected run event's detail screen, or leaves the screen when no event is selected.
 */
class RunEventDetailContent(
    private val stateHolder: ProfileStateHolder<UserProfileData>,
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
        val state = stateHolder.state
        val runEvent = state.selectedRunEventData
        // runImpl is Unit when an event is selected and null otherwise; that null is the signal to
        // leave.
        val runImpl: Unit? = runEvent?.let { selected ->
            val settingsConfig = state.config
            val runEventData = settingsConfig.runEventData
            val event = runEventData?.event
            val id = event?.id
            val unknownCar = settingsConfig.unknownCar
            // Refresh marks the shared state as RefreshRequest before reloading with true; the
            // spinner flag below is true only while LocallyLoading.
            val loadingState = this@RunEventDetailContent.loadingState
            RunEventDetailScreen(
                settingsConfig.config,
                settingsConfig.showDetails,
                settingsConfig.participants,
                selected,
                id,
                unknownCar,
                navController.navigateUpAction(),
                viewModel.onEventChangedCallback(onEventChanged),
                viewModel.onSwitchEvent(),
                onAnalyticsEvent = { str ->
                    val partnerViewedEvent = PartnerViewedEvent(str)
                    viewModel.trackAnalyticsEvent(partnerViewedEvent)
                },
                onLinkClicked = context.openCustomTabAction(),
                onRefreshRequest = {
                    loadingState.value = LoadingState.RefreshRequest
                    viewModel.loadRunEventDetail(selected.event.id, true)
                },
                {
                    // Participants are requested with null before the route is pushed.
                    viewModel.getEventParticipants(null)
                    navController.navigate("EventParticipantsRoute")
                },
                loadingState.value == LoadingState.LocallyLoading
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
