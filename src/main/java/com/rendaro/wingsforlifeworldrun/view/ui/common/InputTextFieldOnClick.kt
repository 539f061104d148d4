/*
 * Wraps a plain click callback so it can be used as a keyboard action.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable

/**
 * Keyboard action that calls [onClick].
 */
@Composable
private fun InputTextFieldOnClick(onClick: () -> Unit): KeyboardActionScope.() -> Unit {
    // The KeyboardActionScope receiver is ignored; the action only forwards to onClick.
    return { onClick() }
}
