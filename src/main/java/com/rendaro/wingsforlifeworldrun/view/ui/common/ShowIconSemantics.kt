/*
 * Tags a semantics node as PasswordTextFieldShowIcon; ShowHideIcon applies it to the icon drawn
 * while visibleState is false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object ShowIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "PasswordTextFieldShowIcon"
    }
}
