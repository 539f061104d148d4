/*
 * Registers the run event detail destination. It reports onDismiss(false) after composition and
 * builds the detail screen from the current AccountUiState. The screen's actions are wired to the
 * back stack, the shared text state, the view model's event switch and a browser tab.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.showRunEventDetailScreen

internal fun NavGraphBuilder.RunEventDetailRoute(
    onDismiss: (start: Boolean) -> Unit,
    state: UiStateHolder<AccountUiState>,
    navController: NavController,
    context: Context,
    viewModel: AccountViewModel,
    shareText: MutableState<String>
) {
    composable(endpoint_na_runevents) {
        // Runs after every successful composition, so onDismiss(false) repeats on each
        // recomposition.
        SideEffect {
            onDismiss(false)
        }
        // currentEvent is force-unwrapped, so this route must only be reached while a current
        // event is set; otherwise composing throws a NullPointerException. A missing country list
        // becomes an empty list.
        showRunEventDetailScreen(
            globalConfig = state.value.appConfig.globalConfig,
            countries = state.value.appConfig.configuration?.countries ?: emptyList(),
            currentEvent = state.value.currentEvent!!,
            userBibNumber = state.value.eventState.value?.eventDetail?.title,
            username = state.value.appConfig.profile.name,
            onGearClicked = navController::popBackStack,
            onShareRequested = { text -> shareText.value = text },
            onSwitchEvent = { run -> viewModel.switchEvent(run) },
            onViewInBrowser = { eventId: String -> viewInChromeTabs(context, eventId) },
        )
    }
}
