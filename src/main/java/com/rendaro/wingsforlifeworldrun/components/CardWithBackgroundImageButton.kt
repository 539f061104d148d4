package com.rendaro.wingsforlifeworldrun.components

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/**
 * Shows an action button with the given text that runs [action] when clicked.
 */
private class CardWithBackgroundImageButton(

    @StringRes private val textRes: Int,

    private val action: () -> Unit

) {

    @Composable
    operator fun invoke() {

        ButtonFactory.ActionButton(
            buttonLabel = stringResource(textRes),
            clickCallback = remember(action) {
                // Keyed on action, so a new wrapper is created only when a different action is
                // passed in.
                CardWithBackgroundImageClickAction(action)
            }
        )
    }
}
