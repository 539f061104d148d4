/*
 * Supplies the composable body of the locations tab route: a full-size spacer followed by the
 * locations screen, wired to state owned by the activity. The shared selectedTab state carries
 * deep-link parameters in and out. The screen reads them only when they are a locations-tab
 * deeplink and clears them once handled. It also sets them before navigating to the account or
 * team routes, so those screens find their parameters. The loading, bottom-bar and snackbar
 * callbacks write to state held outside this class.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabScreen
import kotlin.jvm.functions.Function4
import kotlinx.coroutines.CoroutineScope

internal class LocationsTabContent(
    private val selectedTab: MutableState<Deeplink?>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val activity: MainActivity,
    private val loadingState: MutableState<Boolean>,
    private val bottomBarVisibleState: MutableState<Boolean>,
    private val navController: NavHostController
) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        AnimatedVisibilityScope: AnimatedVisibilityScope,
        it: NavBackStackEntry,
        composer: Composer,
        int: Int
    ) {
        Spacer(modifier = Modifier.fillMaxSize())
        // The safe cast passes null when no deeplink is selected or it belongs to another tab;
        // remember keyed on selectedTab keeps one clearing callback across recompositions while
        // the state object stays the same.
        LocationsTabScreen(
            deep_link_parameters = selectedTab.value as? Deeplink.LocationsTab,
            onDeepLinkParametersHandled = remember(selectedTab) {
                { selectedTab.value = null }
            },
            setLoading = { MainActivity.setVisibleState(loadingState, it) },
            onUserMessage = ShowSnackbarHandler(
                coroutineScope,
                snackbarHostState,
                activity
            ),
            setHideBottomBar = { bottomBarVisibleState.value = it },
            navigateToAccount = {
                selectedTab.value = it
                MainActivity.navigateToRoute(navController, MainRoute.Account)
            },
            navigateToTeam = {
                selectedTab.value = it
                MainActivity.navigateToRoute(navController, MainRoute.Team)
            }
        )
    }
}
