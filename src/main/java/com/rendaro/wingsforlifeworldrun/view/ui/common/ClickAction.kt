/*
 * Adapts a no-argument callback to a keyboard action lambda, ignoring the supplied scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.text.KeyboardActionScope

class ClickAction(private val onClick: () -> Unit) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onClick()
    }
}
