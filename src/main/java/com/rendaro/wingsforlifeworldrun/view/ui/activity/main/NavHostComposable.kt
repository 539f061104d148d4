/*
 * Builds the home tab destination by wiring HomeTabScreen to states it shares with the other main
 * classes. A pending deeplink is handed over only when it targets the home tab, and
 * ClearDeeplinkAction lets the screen clear it. Each request to change tabs first stores the
 * incoming deeplink and then navigates, so the deeplink is already set when the route changes.
 * Snackbar messages go through ShowSnackReference and loading changes go through
 * MainActivity.setLoading.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.home.HomeTabScreen
import kotlinx.coroutines.CoroutineScope

internal class NavHostComposable(
    private val deeplinkState: MutableState<Deeplink?>,
    private val firstItemVisibleState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val activity: MainActivity,
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val bottomBarVisibleState: MutableState<Boolean>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        )
        // The safe cast gives null when there is no deeplink or it belongs to another tab, so this
        // screen only ever receives HomeTab deeplinks.
        HomeTabScreen(
            deepLinkState = deeplinkState.value as? Deeplink.HomeTab,
            deepLinkCallback = remember(deeplinkState) { ClearDeeplinkAction(deeplinkState) },
            setLoading = { MainActivity.setLoading(loadingState, it) },
            showSnack = ShowSnackReference(
                coroutineScope = coroutineScope,
                snackbarHostState = snackbarHostState,
                activity = activity
            ),
            goLocationsTab = {
                deeplinkState.value = it
                MainActivity.navigateTo(navController, MainRoute.Locations)
            },
            goRunTab = {
                deeplinkState.value = it
                MainActivity.navigateTo(navController, MainRoute.Run)
            },
            goTeamTab = {
                deeplinkState.value = it
                MainActivity.navigateTo(navController, MainRoute.Team)
            },
            goAccountTab = {
                deeplinkState.value = it
                MainActivity.navigateTo(navController, MainRoute.Account)
            },
            onFirstVisibleItem = remember(firstItemVisibleState) {
                { visible: Boolean -> firstItemVisibleState.value = visible }
            },
            onBottomBarVisibilityChanged = { bottomBarVisibleState.value = it }
        )
    }
}
