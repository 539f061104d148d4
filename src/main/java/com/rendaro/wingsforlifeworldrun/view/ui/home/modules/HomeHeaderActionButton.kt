/*
 * Composable header button labelled from a string resource; a press runs onClick and then passes
 * text to onCallback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton

class HomeHeaderActionButton(
    private val onClick: () -> Unit,
    private val onCallback: (String) -> Unit,
    private val text: String?,
    private val firstInt: Int,
    private val secondInt: Int
) {
    @Composable
    operator fun invoke() = drawActionButton()

    @Composable
    private fun drawActionButton() {
        val name = stringResource(id = StringResources.homeHeaderButton)
        // Keyed on all three inputs, so ActionButton gets the same InvokeCallbacks instance across
        // recompositions until onClick, onCallback or text changes.
        val action = remember(onClick, onCallback, text) { InvokeCallbacks(onClick, onCallback, text) }
        ActionButton(
            name = name,
            onClick = action
        )
    }

}
