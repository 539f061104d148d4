package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.navigation.NavHostController

/**
 * The Boolean from popBackStack is dropped, so an empty stack goes unnoticed.
 */
internal class PopBackStackReference(private val receiver: NavHostController) : Function0<Unit> {
    fun popBackStack() {
        receiver.popBackStack()
    }

    override fun invoke() {
        popBackStack()
    }
}
