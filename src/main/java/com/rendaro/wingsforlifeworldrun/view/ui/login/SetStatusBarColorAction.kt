/*
 * A callback object that sets a transparent status bar with dark icons each time it is called.
 * InputEmailRoute passes it to SideEffect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class SetStatusBarColorAction(
    private val systemUiController: SystemUiController,
) : () -> Unit {

    override operator fun invoke() {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
    }
}
