/*
 * Switches to the home tab with a home deeplink that asks for the checklist, storing it in the
 * shared selected-tab state before navigating so the home screen can read it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import kotlin.jvm.functions.Function0

internal class OpenHomeAction(
    private val selectedTab: MutableState<Deeplink?>,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        val homeTab = Deeplink.HomeTab(goToChecklist = true)
        selectedTab.value = homeTab
        MainActivity.navigateToRoute(navController, MainRoute.Home)
    }
}
