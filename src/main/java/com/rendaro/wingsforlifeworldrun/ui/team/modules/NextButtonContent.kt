/*
 * Renders one button that acts as "next" on the name step and as "back" on every other step.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory

internal class NextButtonContent(
    private val navController: NavController,
    private val onNext: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When the current destination is null, its route is also null, so the button pops the
        // back stack.
        ButtonFactory.createButton(
            onClick = {
                if (navController.currentDestination?.route == "TeamNameRoute")
                    onNext()
                else navController.popBackStack()
            }
        )
    }
}
