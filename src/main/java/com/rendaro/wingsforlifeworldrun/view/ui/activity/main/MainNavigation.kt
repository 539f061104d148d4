/*
 * Shows the main bottom navigation bar only while on a main route, sliding it vertically in and
 * out, and maps tab deeplinks to main routes; tab selections from the bar go straight to the
 * caller's route callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

/**
 * Offsets of { it } move the bar by its own full height, so it enters from fully below the bottom
 * edge and leaves the same way.
 */
@Composable
fun AnimatedMainContent(
    cachedEntry: NavBackStackEntry,
    isOnMainRoute: Boolean,
    onRouteChange: (MainRoute) -> Unit,
    onProfileUpdated: (Boolean) -> Unit,
) {
    // Slides the bar in and out from the bottom edge with a very stiff spring.
    AnimatedVisibility(
        visible = isOnMainRoute,
        enter = slideInVertically(
            animationSpec = spring(stiffness = 10000f),
            initialOffsetY = { it },
        ),
        exit = slideOutVertically(
            animationSpec = spring(stiffness = 10000f),
            targetOffsetY = { it },
        ),
    ) {
        // Visibility is already decided by the surrounding AnimatedVisibility, so the bar itself
        // is always told to be visible.
        BottomNavigationBar(
            entry = cachedEntry,
            visible = true,
            onRouteSelected = onRouteChange,
        )
    }
}

/**
 * As an expression without else, this when must cover every Deeplink subtype, so a new subtype
 * needs a branch here to compile.
 */
fun Deeplink.toMainRoute(): MainRoute = when (this) {
    is Deeplink.HomeTab -> MainRoute.Home
    is Deeplink.LocationsTab -> MainRoute.Locations
    is Deeplink.RunTab -> MainRoute.Run
    is Deeplink.TeamTab -> MainRoute.Team
    is Deeplink.AccountTab -> MainRoute.Account
}
