package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventDetailScreen

/**
 * Navigation destination content for a run event's detail screen. It shows the detail only while
 * an event is selected and navigates away once the selection is gone.
 */
class LocationsTabNavContent(
    private val stateHolder: UiState<LocationsTabData>,
    private val searchCallbackState: State<(String) -> Unit>,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val navController: NavHostController,
    private val context: Context,
    private val viewModel: LocationsViewModel,
    private val loadingState: MutableState<LoadingState>,
) {
    @Composable
    operator fun invoke(invoke: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val deeplinkKey = backStackEntry.arguments?.getString("DeeplinkedArgKey")
        // valueOf throws IllegalArgumentException for a string that names no RunEventDeeplink
        // constant. A missing argument falls back to None.
        val deeplink = if (deeplinkKey != null) RunEventDeeplink.valueOf(deeplinkKey) else RunEventDeeplink.None
        // Keyed on Unit, so the deeplink effect runs once when this content enters composition and
        // is not relaunched on recomposition.
        LaunchedEffect(Unit, DeeplinkEffect(deeplink, stateHolder, searchCallbackState))
        val runEvent = stateHolder.value.selectedRunEventData
        if (runEvent != null) {
            // Launched only in the selected-event branch, once each time that branch enters
            // composition.
            LaunchedEffect(Unit, OnLoadingChangedEffect(onLoadingChanged))
            RunEventDetailScreen(
                stateHolder.value.config.globalConfig,
                stateHolder.value.config.isRegistrationOpen,
                stateHolder.value.config.blockedCountryFlags,
                stateHolder.value.selectedRunEventData,
                stateHolder.value.config.registeredAppRunEvent?.event?.id,
                stateHolder.value.config.participantId,
                DismissRunEventDetails(navController),
                RunEventMapCallback(viewModel, stateHolder, searchCallbackState),
                SwitchEventCallback(viewModel),
                RunEventBackCallback(viewModel),
                OpenGoogleMapsCallback(context),
                RegistrationCallback(viewModel, runEvent, loadingState),
                RunEventShareCallback(viewModel, navController = navController),
                loadingState.value == LoadingState.LocallyLoading,
            )
        }
        // A separate check from the branch above, so the screen reacts when the selection is
        // cleared while shown.
        if (runEvent == null) {
            LaunchedEffect(Unit, NavigateOnEventRemoved(navController))
        }
    }
}
