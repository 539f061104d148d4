/*
 * Adapts a back action into a () -> Unit callback; invoke delegates to onBack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.navigation.o

internal class TeamBackHandler(
    private val navController: o,
) : () -> Unit {
    override fun invoke() {
        onBack()
    }

    fun onBack() {
        navController.S()
    }
}
