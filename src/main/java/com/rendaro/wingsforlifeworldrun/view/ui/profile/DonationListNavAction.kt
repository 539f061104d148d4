/*
 * A no-argument callback that pushes the DonationListScreen route onto the held navigation
 * controller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.navigation.NavHostController

internal class DonationListNavAction(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("DonationListScreen")
    }
}
