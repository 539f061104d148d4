/*
 * Hosts the Connect tab: it reads the ConnectViewModel state, passes its loading flag up, shows an
 * error dialog, and drives a two-route NavHost (the connect screen and a run event detail screen)
 * from actions carried in that state. PermissionTracker results start location fetches and
 * updates. A link tapped on the detail screen opens a web dialog, and closing that dialog updates
 * the participant.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.hilt.navigation.compose.hiltViewModel
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsEvent
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.showRunEventDetailScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.PermissionTracker
import com.rendaro.wingsforlifeworldrun.view.ui.common.WebViewDialogWithHtmlCloseButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.buildLink
import com.rendaro.wingsforlifeworldrun.view.ui.common.showToast
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser
import com.rendaro.wingsforlifeworldrun.view.ui.connect.modules.ConnectScreen

@Composable
fun ConnectTabScreen(
    onLoading: (Boolean) -> Unit,
    onSnack: (String) -> Unit,
    onShouldChangeBottomBarVisibility: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val navController = rememberNavController()

    // Only the PermissionTracker callback changes this flag, and requestLocation reads it to
    // choose between fetching a location and showing a toast; plain remember means it starts false
    // again whenever the composable is recreated.
    var locationGranted by remember { mutableStateOf(false) }

    val vm: ConnectViewModel = hiltViewModel()

    val holder = vm.state

    // Keyed on the flag, so onLoading runs once per change rather than on every recomposition.
    LaunchedEffect(holder.isLoading) {
        onLoading(holder.isLoading)
    }

    // The dialog stays until confirm clears the error in the view model, because onDismiss does
    // nothing.
    holder.error?.let { error ->
        ConfirmationDialog(
            title = context.getString(R.string.login_error),
            message = error.message ?: context.getString(R.string.error_snack_message),
            confirmTitle = context.getString(R.string.button_label_dismiss),
            onConfirm = {
                vm.clearError()
            },
            onDismiss = {}
        )
    }

    // Until the state holds a value, nothing below is composed: no navigation host, no permission
    // tracking and no link dialog.
    if (holder.value == null) return

    // Holds the link chosen on the detail screen; an empty string means no dialog, and
    // rememberSaveable keeps it across recreation.
    var shouldShowRegistrationFormDialog by rememberSaveable { mutableStateOf("") }

    // Navigation actions are consumed once handled; the other actions are left untouched.
    LaunchedEffect(holder.value.action) {
        when (holder.value.action) {
            ConnectState.Idle -> {
                return@LaunchedEffect
            }

            ConnectState.Loading -> {
                return@LaunchedEffect
            }

            ConnectState.OpenRunEventDetail -> {
                // After navigating, control falls through to clearAction so the same action does
                // not navigate again.
                navController.navigate("RunEventDetailRoute")
            }

            ConnectState.OpenConnect -> {
                // Pops back to ConnectRoute but keeps it on the stack, which closes the detail
                // screen.
                navController.popBackStack("ConnectRoute", inclusive = false)
            }

            ConnectState.Handled -> {
                return@LaunchedEffect
            }

            ConnectState.Ignored -> {
                return@LaunchedEffect
            }
        }
        // Reached only for the two navigation actions; clearing the action changes the effect key,
        // so the effect runs again with the new action.
        vm.clearAction()
    }

    NavHost(
        navController = navController,
        startDestination = "ConnectRoute",
        modifier = Modifier.fillMaxSize()
    ) {
        composable("ConnectRoute") {
            // Runs after every successful composition of this route, so the bottom bar is shown
            // again when the user comes back from the detail screen.
            SideEffect {
                onShouldChangeBottomBarVisibility(true)
            }
            ConnectScreen(
                state = holder.value,
                requestLocation = {
                    if (locationGranted) {
                        // The permission-grant path further down calls this with isAllowed =
                        // false; a user request calls it with true.
                        vm.getLatestLocation(isAllowed = true)
                    } else {
                        context.showToast()
                    }
                },
                setBottomBarVisibility = {
                    onShouldChangeBottomBarVisibility(!it)
                },
                onClearAction = {
                    vm.clearAction()
                },
                loadRunEvent = {
                    vm.getRunEventData(it)
                },
                fetchRunEvents = { dataProvider, latitude, longitude, onStart, onCompleted, onError, errorMessage, skeletonKey ->
                    vm.getRunEvents(dataProvider, latitude, longitude, onStart, onCompleted, onError, errorMessage, skeletonKey)
                }
            )
        }
        composable("RunEventDetailRoute") {
            // Hides the bottom bar while the detail screen is shown.
            SideEffect {
                onShouldChangeBottomBarVisibility(false)
            }
            // onShowMap navigates up before calling vm.showMap(), and onLinkClick stores the link
            // that opens the web dialog below.
            showRunEventDetailScreen(
                globalConfig = holder.value.data.globalConfig,
                eventRuns = holder.value.data.items,
                currentEvent = holder.value.currentEvent!!,
                currentEventName = holder.value.data.event?.detail?.title,
                eventName = holder.value.data.eventName,
                onClose = {
                    navController.navigateUp()
                },
                onLinkClick = {
                    shouldShowRegistrationFormDialog = it
                },
                really = { eventName, eventRun ->
                    vm.switchEvent(eventName, eventRun)
                },
                onOpenUrl = { url ->
                    context.viewInBrowser(url)
                },
                onShowMap = {
                    navController.navigateUp()
                    vm.showMap()
                }
            )
        }
    }

    PermissionTracker(
        onPermissionResult = { isGranted ->
            if (locationGranted != isGranted) {
                locationGranted = isGranted
                if (locationGranted) {
                    // On a new grant, fetches the latest location once and starts updates tied to
                    // this screen's lifecycleOwner.
                    vm.getLatestLocation(isAllowed = false)
                    vm.startLocationUpdates(lifecycleOwner)
                } else {
                    context.showToast()
                }
            }
        },
        showEventAppeared = {
            vm.trackAnalyticsEvent(AnalyticsEvent.LOCATION_PERMISSION_SHOWN)
        }
    )

    // A blank link shows nothing; closing the dialog first calls updateParticipant, then resets
    // the link to empty, which removes the dialog.
    if (shouldShowRegistrationFormDialog.isNotBlank()) {
        WebViewDialogWithHtmlCloseButton(
            url = buildLink(shouldShowRegistrationFormDialog, holder.value.data.locale),
            onBackClick = {
                vm.updateParticipant()
                shouldShowRegistrationFormDialog = ""
            }
        )
    }
}
