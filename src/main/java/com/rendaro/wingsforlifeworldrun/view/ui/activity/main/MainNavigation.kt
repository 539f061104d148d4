package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.common.createScopedLauncher

/**
 * An offset of the full height keeps the bar wholly off-screen before entering and after exiting.
 */
@Composable
fun AnimatedMainContent(
    cachedEntry: NavBackStackEntry,
    isOnMainRoute: Boolean,
    onRouteChange: (MainRoute) -> Unit,
    onProfileUpdated: (Boolean) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Remembered so one launcher is kept across recompositions; it uses a scope that is cancelled
    // when this content leaves the composition.
    val launchInScope = remember { createScopedLauncher(scope) }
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
        BottomNavigationBarContent(
            entry = cachedEntry,
            launchInScope = launchInScope,
            onRouteChange = onRouteChange,
            onProfileUpdated = onProfileUpdated,
        )
    }
}

/**
 * No else branch, so every Deeplink subtype must be mapped here or this stops compiling.
 */
fun Deeplink.toMainRoute(): MainRoute = when (this) {
    is Deeplink.HomeTab -> MainRoute.Home
    is Deeplink.LocationsTab -> MainRoute.Locations
    is Deeplink.RunTab -> MainRoute.Run
    is Deeplink.TeamTab -> MainRoute.Team
    is Deeplink.AccountTab -> MainRoute.Account
}
