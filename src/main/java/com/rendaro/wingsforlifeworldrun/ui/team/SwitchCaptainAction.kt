/*
 * Callback that navigates to the SwitchCaptainRoute destination when invoked, with no arguments.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.navigation.NavController

internal class SwitchCaptainAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("SwitchCaptainRoute")
    }
}
