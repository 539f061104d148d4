/*
 * Opens the locations tab with the given locations deeplink, which is stored in the shared
 * selected-tab state first so the locations screen finds it after navigating to the locations
 * route.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import kotlin.jvm.functions.Function1

internal class OpenLocationsAction(
    private val selectedTab: MutableState<Deeplink?>,
    private val navController: NavHostController
) : Function1<Deeplink.LocationsTab, Unit> {
    override fun invoke(locationsTab: Deeplink.LocationsTab) {
        selectedTab.value = locationsTab
        MainActivity.navigateToRoute(navController, MainRoute.Locations)
    }
}
