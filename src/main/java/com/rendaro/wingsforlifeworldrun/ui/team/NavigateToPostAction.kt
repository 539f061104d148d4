/*
 * Zero-argument callback that asks the held controller to navigate to the "TeamPostRoute"
 * destination.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import b4.k_2

internal class NavigateToPostAction(private val navController: k_2) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            "TeamPostRoute"
        )
    }
}
