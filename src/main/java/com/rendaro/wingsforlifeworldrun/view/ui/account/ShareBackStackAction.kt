/*
 * Zero-argument callback that pops the NavController's back stack once.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.navigation.NavController

class ShareBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
