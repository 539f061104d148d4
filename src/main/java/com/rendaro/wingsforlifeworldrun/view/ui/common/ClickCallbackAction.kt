/*
 * Adapts a plain click callback to a keyboard action, ignoring the KeyboardActionScope it
 * receives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.text.KeyboardActionScope

internal class ClickCallbackAction(
    private val onClick: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onClick()
    }
}
