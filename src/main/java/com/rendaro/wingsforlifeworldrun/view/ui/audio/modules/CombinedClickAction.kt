/*
 * Wraps two no-argument callbacks into one: each invocation runs firstAction and then
 * secondAction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import kotlin.jvm.internal.Lambda

// Ruft nacheinander beide Callbacks auf.
internal class CombinedClickAction(
    private val firstAction: Function0<Unit>,
    private val secondAction: Function0<Unit>,
) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        firstAction()
        secondAction()
    }
}
