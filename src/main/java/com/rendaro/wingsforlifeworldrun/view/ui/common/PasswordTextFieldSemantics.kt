/*
 * Sets only the PasswordTextField test tag on whichever node applies this semantics block.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val PasswordTextFieldSemantics: (SemanticsPropertyReceiver.() -> Unit) = {
    testTag = "PasswordTextField"
}
