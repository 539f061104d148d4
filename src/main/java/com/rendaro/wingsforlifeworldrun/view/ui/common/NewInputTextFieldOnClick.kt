/*
 * Same adapter as the older input field: it turns a click callback into a keyboard action lambda.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable

/**
 * Keyboard action that calls [onClick].
 */
@Composable
private fun NewInputTextFieldOnClick(onClick: () -> Unit): KeyboardActionScope.() -> Unit {
    return { onClick() }
}
