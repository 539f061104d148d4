package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

// Builds the back button: on the team name screen it calls onTeamNameBack, elsewhere it pops the back stack.
private class BackButtonSlot(
    private val navController: NavHostController,
    private val onTeamNameBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(  ) {
        BackButton {
            // On the name screen the caller's handler runs instead of a pop, so leaving from the
            // first step is decided outside.
            if (navController.currentDestination?.route == "TeamNameRoute") {
                onTeamNameBack.invoke()
            } else {
                navController.popBackStack()
            }

        }
    }
}
