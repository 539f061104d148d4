/*
 * Binds a NavHostController into a no-argument callback that navigates up one destination.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController

internal class NavigateUpReference(private val boundReceiver: NavHostController) : () -> Unit {
    override fun invoke() {
        boundReceiver.navigateUp()
    }
}
