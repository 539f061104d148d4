package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.R
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

/**
 * LaunchedEffect body reacting to the pending profile action: confirms a switched event with a snackbar or
 * opens the run event details, then clears the action. Nothing is cleared while there is no action.
 */
internal fun switchEventSnackBarEffect(
    snackbarHostState: SnackbarHostState,
    context: Context,
    navController: NavHostController,
    viewModel: UserProfileViewModel,
    eventState: State<UserProfileData>,
): suspend CoroutineScope.() -> Unit = scope@{
    // Only the two known actions produce a side effect. Any other action is just cleared.
    when (eventState.value.action) {
        ProfileAction.RunEventDataLoaded -> {
            navController.navigate("RunEventDetailScreen")
        }

        ProfileAction.EventSwitched -> {
            snackbarHostState.showSnackbar(context.getString(R.string.app_run_successfully_switched))
        }

        ProfileAction.NoAction -> {
            // Returns early so that clearAction is never called while nothing is pending.
            return@scope
        }

        else -> {
            // Do nothing
        }
    }
    // Runs after navigating, or after the snackbar is dismissed, because showSnackbar suspends
    // until then.
    viewModel.clearAction()
}
