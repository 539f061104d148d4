/*
 * Sets only a test tag. PasswordVisibilityIcon attaches it to the icon drawn while passwordVisible
 * is false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val PasswordTextFieldShowIconSemantics: (SemanticsPropertyReceiver.() -> Unit) = {
    testTag = "PasswordTextFieldShowIcon"
}
