/*
 * Semantics lambda that sets the receiver's designInfoProvider to the measurer, publishing the
 * constraint layout's design information through the semantics tree.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

import kotlin.Unit

/**
 * Semantics block exposing the [measurer] as design info provider.
 */
class AudioPackItemSemantics(
    val measurer: Measurer,
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
