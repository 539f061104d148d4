/*
 * Callback that makes the status bar transparent with dark icons. SocialRecognizedDestination runs
 * it through SideEffect, so it is reapplied after every composition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class SocialStatusBarAction(
    private val systemUiController: SystemUiController
) : () -> Unit {
            override fun invoke() {
                applyStatusBarColor()
            }
                
        private fun applyStatusBarColor() {
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
        }
            }
