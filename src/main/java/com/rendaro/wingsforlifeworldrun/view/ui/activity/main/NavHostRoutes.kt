/*
 * Builds the main navigation graph by registering five destinations on the NavGraphBuilder, one
 * per MainRoute, in the order Home, Locations, Run, Team and Account. Each destination's content
 * is a route class wrapped in a ComposableLambdaImpl. Each wrapper receives some of the same
 * MutableState objects, coroutine scope, drawer state, activity and navController held here.
 * Because these objects are passed by reference, a value one destination writes is the value the
 * others read when they compose.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material3.b1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.i_2
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Only the Run destination receives dpState and backdropState, and the Locations and Team
 * destinations are built without loadingState.
 */
internal class NavHostRoutes(
    private val deeplinkState: MutableState<Deeplink?>,
    private val loadingState: MutableState<kotlin.Boolean>,
    private val scope: CoroutineScope,
    private val drawerState: b1_2,
    private val activity: MainActivity,
    private val sheetState: MutableState<kotlin.Boolean>,
    private val navController: NavHostController,
    private val flagState: MutableState<kotlin.Boolean>,
    private val dpState: MutableState<androidx.compose.ui.unit.h_2>,
    private val backdropState: BackdropScaffoldState
) : Lambda<Unit>(1), Function1<NavGraphBuilder, Unit> {
    /**
     * Each call adds one destination keyed by its MainRoute route string, and a route must be
     * registered here before the controller can navigate to it.
     */
    override fun invoke(`$this$NavHost`: NavGraphBuilder) {
        // Home receives deeplinkState, loadingState, both shared flags and navController, but not
        // the states used only by Run.
        i_2.a(
            `$this$NavHost`,
            MainRoute.Home.route,
            null,
            null,
            null,
            ComposableLambdaImpl(
                -910909733,
                true,
                HomeRouteContent(
                    deeplinkState,
                    loadingState,
                    scope,
                    drawerState,
                    activity,
                    sheetState,
                    navController,
                    flagState
                )
            ),
            126
        )
        // Locations receives deeplinkState, the scope, the drawer, the activity and navController,
        // but no loading state.
        i_2.a(
            `$this$NavHost`,
            MainRoute.Locations.route,
            null,
            null,
            null,
            ComposableLambdaImpl(
                -1569643310,
                true,
                LocationsRouteContent(
                    deeplinkState,
                    scope,
                    drawerState,
                    activity,
                    sheetState,
                    flagState,
                    navController
                )
            ),
            126
        )
        // Run is the only destination given dpState and backdropState, together with the loading
        // state, so changes to either reach it directly.
        i_2.a(
            `$this$NavHost`,
            MainRoute.Run.route,
            null,
            null,
            null,
            ComposableLambdaImpl(
                -474816877,
                true,
                RunRouteContent(
                    deeplinkState,
                    loadingState,
                    dpState,
                    scope,
                    drawerState,
                    activity,
                    navController,
                    sheetState,
                    backdropState,
                    flagState
                )
            ),
            126
        )
        // Team receives the same set of inputs as Locations.
        i_2.a(
            `$this$NavHost`,
            MainRoute.Team.route,
            null,
            null,
            null,
            ComposableLambdaImpl(
                620009556,
                true,
                TeamRouteContent(
                    deeplinkState,
                    sheetState,
                    scope,
                    drawerState,
                    activity,
                    flagState,
                    navController
                )
            ),
            126
        )
        // Account is registered last; its content keys its two remembered callbacks on the shared
        // deeplinkState passed here.
        i_2.a(
            `$this$NavHost`,
            MainRoute.Account.route,
            null,
            null,
            null,
            ComposableLambdaImpl(
                1714835989,
                true,
                AccountRouteContent(
                    deeplinkState,
                    sheetState,
                    scope,
                    drawerState,
                    activity,
                    navController,
                    flagState
                )
            ),
            126
        )
    }
}
