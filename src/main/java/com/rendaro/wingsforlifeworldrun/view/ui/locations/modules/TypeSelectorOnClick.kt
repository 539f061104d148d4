/*
 * Keyboard action handler that ignores its KeyboardActionScope and just runs onClick, so the
 * action behaves like a click.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.text.KeyboardActionScope

internal class TypeSelectorOnClick(
    private val onClick: () -> Unit
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(scope: KeyboardActionScope) {
        onClick()
    }
}
