/*
 * Sets the fixed test tag PasswordTextField on any semantics receiver it is applied to.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object TestTagSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "PasswordTextField"
    }
}
