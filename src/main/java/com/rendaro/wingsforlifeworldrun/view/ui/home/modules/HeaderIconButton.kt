/*
 * Composable close button for the home header that is drawn only when showButton is true and calls
 * onClick when pressed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class HeaderIconButton(
    private val showButton: Boolean,
    private val onClick: () -> Unit,
    private val text: Int
) {
    @Composable
    operator fun invoke() = drawIconButton()

    @Composable
    private fun drawIconButton() {
        if (showButton) {
            // Keyed on onClick, so the wrapper is rebuilt only when a different callback is passed
            // in and is reused across other recompositions.
            val action = remember(onClick) { InvokeAction(onClick) }
            IconButton(onClick = action) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }

}
