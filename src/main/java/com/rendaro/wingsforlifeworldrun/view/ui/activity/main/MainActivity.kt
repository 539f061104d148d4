package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountTabScreen
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.ReturnToLoginOnLogout
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingOverlay
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.home.HomeTabScreen
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabScreen
import com.rendaro.wingsforlifeworldrun.view.ui.run.RunRouteContent
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamTabScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Main screen: the five tabs under one NavHost with the bottom bar. A [Deeplink] passed to [start]
 * picks the first tab, and one delivered later by a new intent switches to its tab.
 */
class MainActivity : MainActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val content = MainActivityOnCreateContent(this)
        setContent { content() }
    }

    fun getDeeplink(intent: Intent): Deeplink? = DeeplinkIntents.getDeeplinkArg(intent) as? Deeplink

    @Composable
    fun MainContent() {
        val navController = rememberNavController()
        val deeplinkState = remember { mutableStateOf(getDeeplink(intent)) }
        val loadingState = remember { mutableStateOf(false) }
        val bottomBarVisibleState = remember { mutableStateOf(true) }
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        val startRoute = remember { deeplinkState.value?.toMainRoute() ?: MainRoute.Home }
        val entry by navController.currentBackStackEntryAsState()

        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            bottomBar = {
                BottomNavigationBar(entry, bottomBarVisibleState.value) { navigateTo(navController, it) }
            }
        ) { padding ->
            NavHost(
                navController = navController,
                startDestination = startRoute.route,
                modifier = Modifier.fillMaxSize().padding(padding)
            ) {
                composable(MainRoute.Home.route) {
                    // The screen gets the deeplink only when it is a HomeTab. Each go-to-tab callback
                    // stores its deeplink before navigating, so the target tab finds it.
                    HomeTabScreen(
                        tabTarget = deeplinkState.value as? Deeplink.HomeTab,
                        onDeeplinkConsumed = { deeplinkState.value = null },
                        onLoading = { setLoading(loadingState, it) },
                        onSnack = ShowSnackReference(scope, snackbarHostState, this@MainActivity),
                        onNavigateToLocationsTab = { runEventId ->
                            deeplinkState.value = runEventId?.let { Deeplink.LocationsTab(runEventId = it) }
                            navigateTo(navController, MainRoute.Locations)
                        },
                        onNavigateToRunTab = {
                            deeplinkState.value = null
                            navigateTo(navController, MainRoute.Run)
                        },
                        onNavigateToTeamTab = { teamId ->
                            // A team picked on the home tab (e.g. from search) opens on the team tab.
                            deeplinkState.value = teamId?.let { Deeplink.TeamTab(teamId = it) }
                            navigateTo(navController, MainRoute.Team)
                        },
                        onNavigateToAccountTab = {
                            deeplinkState.value = null
                            navigateTo(navController, MainRoute.Account)
                        },
                        onPermissionsGrantedChanged = {},
                        onShouldChangeBottomBarVisibility = { setVisibleState(bottomBarVisibleState, it) },
                    )
                }
                composable(MainRoute.Account.route) {
                    AccountTabScreen(
                        consumableTab = deeplinkState.value as? Deeplink.AccountTab,
                        onDeeplinkConsumed = { deeplinkState.value = null },
                        onLoading = { setLoading(loadingState, it != LoadingState.None) },
                        onSnack = ShowSnackReference(scope, snackbarHostState, this@MainActivity),
                        onNavigateToRunTab = { navigateTo(navController, MainRoute.Run) },
                        onNavigateToLocationsTab = { navigateTo(navController, MainRoute.Locations) },
                        onNavigateToTeamTab = { navigateTo(navController, MainRoute.Team) },
                        onNavigateToAccountTab = {
                            deeplinkState.value = it
                            navigateTo(navController, MainRoute.Account)
                        },
                        onShouldChangeBottomBarVisibility = { setVisibleState(bottomBarVisibleState, it) },
                    )
                }
                composable(MainRoute.Locations.route) {
                    // The screen gets the deeplink only when it is a LocationsTab. The account and
                    // team callbacks store their deeplink before navigating, so the target tab finds it.
                    LocationsTabScreen(
                        deep_link_parameters = deeplinkState.value as? Deeplink.LocationsTab,
                        onDeepLinkParametersHandled = { deeplinkState.value = null },
                        setLoading = { setLoading(loadingState, it) },
                        onUserMessage = ShowSnackReference(scope, snackbarHostState, this@MainActivity),
                        setHideBottomBar = { setVisibleState(bottomBarVisibleState, it) },
                        navigateToAccount = {
                            deeplinkState.value = it
                            navigateToRoute(navController, MainRoute.Account)
                        },
                        navigateToTeam = {
                            deeplinkState.value = it
                            navigateToRoute(navController, MainRoute.Team)
                        },
                    )
                }
                composable(MainRoute.Team.route) {
                    TeamTabScreen(
                        tab = deeplinkState.value as? Deeplink.TeamTab,
                        onDeeplinkConsumed = { deeplinkState.value = null },
                        onLoading = { setLoading(loadingState, it) },
                        onSnack = ShowSnackReference(scope, snackbarHostState, this@MainActivity),
                        onShouldChangeBottomBarVisibility = { setVisibleState(bottomBarVisibleState, it) },
                        onNavigateToAccountTab = { navigateTo(navController, MainRoute.Account) },
                    )
                }
                // The other tabs' screens are composed here once their areas are in the build.
                composable(MainRoute.Run.route) {
                    RunRouteContent(this@MainActivity, deeplinkState.value as? Deeplink.RunTab) { deeplinkState.value = null }
                }
                MainRoute.entries.filter { it != MainRoute.Home && it != MainRoute.Account && it != MainRoute.Locations && it != MainRoute.Run && it != MainRoute.Team }.forEach { route ->
                    composable(route.route) { Box(Modifier.fillMaxSize()) }
                }
            }
            DisposableEffect(navController) {
                DeeplinkDisposableEffect(this@MainActivity, navController, deeplinkState)(this)
            }
        }
        LoadingOverlay(loadingState.value)
        ReturnToLoginOnLogout(this)
    }

    companion object {
        fun start(context: Context, deeplink: Deeplink?) {
            val intent = Intent(context, MainActivity::class.java)
                .putExtra("DeeplinkArg", deeplink)
                // An open main screen gets the link through onNewIntent instead of a second copy.
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        fun navigateTo(navController: NavHostController, route: MainRoute) {
            navController.navigate(route.route, NavigateToOptions(restoreState = true))
        }

        fun navigateToRoute(navController: NavHostController, route: MainRoute) {
            navController.navigate(route.route, NavigateToOptions(restoreState = false))
        }

        fun setLoading(loadingState: MutableState<Boolean>, loading: Boolean) {
            loadingState.value = loading
        }

        fun setVisibleState(state: MutableState<Boolean>, visible: Boolean) {
            state.value = visible
        }

        fun showSnack(
            scope: CoroutineScope,
            snackbarHostState: SnackbarHostState,
            activity: MainActivity,
            message: String?
        ) {
            scope.launch { showSnack(snackbarHostState, message, activity) }
        }
    }
}
