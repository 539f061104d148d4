/*
 * Fills the scaffold by building the top bar, bottom bar and body as composable lambdas, handing
 * them to one Scaffold call, and then composing LoadingOverlay after it. The top bar gets the
 * deeplink, the current back stack entry, the loading state and navController. The bottom bar gets
 * only the drawer state. The body is BackdropScaffoldContent, which carries every shared state
 * down to the navigation host. Reading flagState2 in this lambda ties the overlay to that state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.foundation.layout.o1_2
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.b1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingOverlay
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

internal class ScaffoldContent(
    private val deeplinkState: MutableState<Deeplink?>,
    private val backStackEntry: State<NavBackStackEntry?>,
    private val loadingState: MutableState<kotlin.Boolean>,
    private val navController: NavHostController,
    private val drawerState: b1_2,
    private val routeState: MutableState<MainRoute>,
    private val flagState: MutableState<kotlin.Boolean>,
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val flagState2: MutableState<kotlin.Boolean>,
    private val dpState: MutableState<androidx.compose.ui.unit.h_2>,
    private val backdropState: BackdropScaffoldState
) : Lambda<Unit>(3), Function3<androidx.compose.foundation.layout.k_2, Composer, Int, Unit> {
    override fun invoke(scaffoldPadding: androidx.compose.foundation.layout.k_2, composer: Composer, `$changed`: Int) {
        // Only the bits under mask 81 decide skipping. For example, $changed 16 gives 16 and 81
        // equal to 16, so while the composer is skipping nothing below runs and the previous
        // scaffold stays.
        if (`$changed` and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = o1_2.a(Modifier)
        val contentColor = Color.i
        val deeplinkState2 = deeplinkState
        val navController2 = navController
        val loadingState2 = loadingState
        val backStackEntry2 = backStackEntry
        val topBar = b_2.b(composer, 1283707253, ScaffoldTopBar(deeplinkState2, backStackEntry2, loadingState2, navController2))
        val drawerState2 = drawerState
        val bottomBar = b_2.b(composer, -2004337354, ScaffoldBottomBar(drawerState2))
        val navController3 = navController
        val routeState2 = routeState
        val deeplinkState3 = deeplinkState
        val flagState3 = flagState
        val scope2 = scope
        val drawerState3 = drawerState
        val activity2 = activity
        val flagState4 = flagState2
        val loadingState3 = loadingState
        val dpState2 = dpState
        val backdropState2 = backdropState
        val floatingActionButton = null
        val floatingActionButtonPosition = 0
        val contentColor2 = 0L
        val windowInsets = null
        // The body passes the navController, route, deeplink and flag states, scope, drawer,
        // activity, loading state, dpState and backdrop state through to BackdropScaffoldContent.
        val content = b_2.b(composer, 1369922495, BackdropScaffoldContent(navController3, routeState2, deeplinkState3, flagState3, scope2, drawerState3, activity2, flagState4, loadingState3, dpState2, backdropState2))
        ScaffoldKt.b(
            modifier,
            floatingActionButton,
            topBar,
            bottomBar,
            floatingActionButton,
            floatingActionButtonPosition,
            contentColor,
            contentColor2,
            windowInsets,
            content,
            composer,
            806882688,
            434
        )
        // Reading the value here, during this lambda's composition, makes this content recompose
        // whenever flagState2 changes.
        val isLoading = flagState2.value
        LoadingOverlay(isLoading, composer, 0)
    }
}
