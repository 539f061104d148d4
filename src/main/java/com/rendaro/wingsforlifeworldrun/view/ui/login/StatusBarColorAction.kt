/*
 * Wraps one status-bar update, transparent with dark icons, as a no-argument function object
 * usable wherever a () -> Unit is expected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/** Sets the status-bar colour with dark icons. */
private class StatusBarColorAction(
    private val systemUiController: SystemUiController,
) : () -> Unit {
    override fun invoke() {
        statusBar()
    }

    fun statusBar() {
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
    }
}
