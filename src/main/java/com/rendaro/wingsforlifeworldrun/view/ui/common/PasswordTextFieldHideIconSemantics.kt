/*
 * Sets only the PasswordTextFieldHideIcon test tag. PasswordVisibilityIcon attaches it to the icon
 * drawn while passwordVisible is true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val PasswordTextFieldHideIconSemantics: (SemanticsPropertyReceiver.() -> Unit) = {
    testTag = "PasswordTextFieldHideIcon"
}
