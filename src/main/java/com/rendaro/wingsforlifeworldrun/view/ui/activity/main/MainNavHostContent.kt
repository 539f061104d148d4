/*
 * Composable body that draws the main animated content from the current back stack entry and the
 * bottom bar visibility. It reads both states on each pass, so a change to either triggers
 * recomposition. A click on a start destination becomes a tab deeplink written into the shared
 * deeplink state, which destination screens such as the home tab read and later clear.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

internal class MainNavHostContent(
    private val deeplinkState: MutableState<Deeplink?>,
    private val backStackEntryState: State<NavBackStackEntry?>,
    private val visibilityState: MutableState<Boolean>,
    private val navController: NavHostController,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged and the composer allows it
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A new navigator wrapping navController is built on every pass. The click handler is
            // remembered with the deeplink state as its key, so the same lambda is reused until
            // that state object changes.
            AnimatedMainContent(
                currentBackStackEntry = backStackEntryState.value,
                isBottomBarVisible = visibilityState.value,
                navigator = NavControllerNavigator(navController),
                onStartDestinationClick = remember(deeplinkState) {
                    { route: MainRoute ->
                        deeplinkState.value = when (route) {
                            // The when has no else branch and is used as a value, so it must cover
                            // every MainRoute. Adding a route fails to compile until it gets a
                            // matching tab deeplink here.
                            MainRoute.Home -> Deeplink.HomeTab(_main = true)
                            MainRoute.Locations -> Deeplink.LocationsTab(_main = true)
                            MainRoute.Run -> Deeplink.RunTab(_main = true)
                            MainRoute.Team -> Deeplink.TeamTab(_main = true)
                            MainRoute.Account -> Deeplink.AccountTab(_main = true)
                        }
                    }
                }
            )
        }
    }
}
