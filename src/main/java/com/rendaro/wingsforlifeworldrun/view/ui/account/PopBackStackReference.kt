/*
 * Wraps NavController.popBackStack as a no-argument function value; invoking it pops once and
 * ignores the returned result.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.navigation.NavController

internal class PopBackStackReference(private val receiver: NavController) : Function0<Unit> {
    fun popBackStack() {
        receiver.popBackStack()
    }

    override fun invoke() {
        popBackStack()
    }
}
