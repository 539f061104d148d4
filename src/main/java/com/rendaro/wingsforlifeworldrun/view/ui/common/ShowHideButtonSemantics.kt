/*
 * Tags a semantics node as PasswordTextFieldShowHideButton; ShowHideButton applies it through
 * Modifier.semantics without merging descendants.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object ShowHideButtonSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "PasswordTextFieldShowHideButton"
    }
}
