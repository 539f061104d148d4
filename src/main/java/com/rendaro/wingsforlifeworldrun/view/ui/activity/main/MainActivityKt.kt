/*
 * Draws the app's bottom navigation bar in Compose with five fixed routes. An item is highlighted
 * when the current back-stack entry's destination, or any of its parents, matches that item's
 * route. The bar slides in and out from below as visible changes. A tap on an unselected item goes
 * through one shared, remembered debounced action before onRouteSelected gets that item.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.SelfAdjustableSingleLineText
import com.rendaro.wingsforlifeworldrun.view.ui.common.debouncedAction
import java.util.Locale

//region Bottom Navigation
@Composable
fun BottomNavigationBar(entry: NavBackStackEntry?, visible: Boolean, onRouteSelected: (MainRoute) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // The wrapper from debouncedAction is created once and kept across recompositions, so all five
    // items share the same instance.
    val onClick = remember { coroutineScope.debouncedAction() }

    // The { it } lambdas give the bar's full height as the offset, so it enters from just below
    // its bottom edge and leaves the same way. High stiffness keeps the spring short.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = spring(
                stiffness = Spring.StiffnessHigh
            )
        ) { it },

        exit = slideOutVertically(
            animationSpec = spring(
                stiffness = Spring.StiffnessHigh,
            )
        ) { it }
    ) {
        BottomNavigation(
            backgroundColor = AppColors.background()
        ) {
            // This list sets the left-to-right order of the items. Matching on hierarchy lets a
            // nested destination still highlight its parent route. A null entry leaves every item
            // unselected.
            listOf(MainRoute.Home, MainRoute.Locations, MainRoute.Run, MainRoute.Team, MainRoute.Account).forEach { item ->
                val selected = entry?.destination?.hierarchy?.any { it.route == item.route } == true

                // Reselecting the current route does nothing; other routes go through the debounced click
                val onItemClick: () -> Unit = remember(selected, onClick, onRouteSelected, item) {
                    { if (!selected) onClick { onRouteSelected(item) } }
                }

                // Labels are always shown and upper-cased with the device's default locale. The
                // label text picks the active or inactive color from selected.
                BottomNavigationItem(
                    selected = selected,
                    onClick = onItemClick,
                    icon = { Icon(painter = painterResource(id = item.icon), contentDescription = null) },
                    label = {
                        val label = stringResource(item.label).uppercase(Locale.getDefault())
                        SelfAdjustableSingleLineText(
                            text = label,
                            modifier = Modifier.padding(top = 4.dp),
                            style = AppTypography.labelStyle().copy(
                                color = if (selected) AppColors.active() else AppColors.inactive()
                            )
                        )
                    },
                    alwaysShowLabel = true,
                    selectedContentColor = AppColors.active(),
                    unselectedContentColor = AppColors.inactive()
                )
            }
        }
    }
}
//endregion
