/*
 * A composable slot that renders nothing while showIcon is false and a check-mark IconButton while
 * it is true. It reads showIcon.value during composition, so it recomposes whenever that state
 * changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

// Shows a button that jumps to the goal screen while the icon flag is set.
private class NavigationIconSlot(
    private val showIcon: MutableState<Boolean>,
    private val navController: NavHostController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(  ) {
        if (showIcon.value) {
            // Each click pushes TeamGoalRoute onto the back stack.
            IconButton(onClick={
                navController.navigate("TeamGoalRoute")
            }) {
                // The null contentDescription gives accessibility services no label for this
                // button.
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        }
    }
}
