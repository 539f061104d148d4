/*
 * Shows a forward arrow only while isVisibleState is true, which the create-team graph sets on the
 * description route alone.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class GoalIconButtonContent(
    private val isVisibleState: MutableState<Boolean>,
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (isVisibleState.value) {
            // A tap goes straight to the goal route without running the description screen's
            // onNext, so teamDescriptionState keeps its previous value.
            IconButton(
                onClick = { navController.navigate("TeamGoalRoute") },
                content = { Icon(imageVector = Icons.Default.ArrowForward, contentDescription = null) }
            )
        }
    }
}
