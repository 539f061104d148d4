/*
 * Fills the trailing slot of an input field inside an animated-visibility scope. A caller-supplied
 * composable replaces the default. Otherwise a clear button is drawn, and its click comes from
 * NewInputTextFieldClearAction. That action empties the value through onValueChange and then calls
 * a() on focusManager.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.n_2
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

@Composable
private fun AnimatedVisibilityScope.NewInputTextFieldClearSlot(
    content: (@Composable () -> Unit)?,
    onValueChange: (String) -> Unit,
    focusManager: n_2,
) {
    when (content) {
        null -> {
            // The test tag lets UI tests find the default clear button.
            val clearButtonModifier = Modifier.testTag("ClearButton")
            IconButton(
                onClick = NewInputTextFieldClearAction(
                    onValueChange = onValueChange,
                    focusManager = focusManager
                ),
                modifier = clearButtonModifier,
            ) {
                // contentDescription is null, so accessibility services get no label for this
                // icon; the tint draws it in the Mist theme colour.
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_baseline_close_24,
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ThemeColors.Mist),
                )
            }
        }

        else -> content()
    }
}
