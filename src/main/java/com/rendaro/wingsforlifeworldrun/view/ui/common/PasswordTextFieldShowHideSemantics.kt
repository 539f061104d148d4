/*
 * Sets only a test tag. PasswordToggleButton puts it on its IconButton so tests can find the
 * toggle.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val PasswordTextFieldShowHideSemantics: (SemanticsPropertyReceiver.() -> Unit) = {
    testTag = "PasswordTextFieldShowHideButton"
}
