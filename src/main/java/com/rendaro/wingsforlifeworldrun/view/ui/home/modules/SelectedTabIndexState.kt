/*
 * Returns, on each invoke, what s2.g gives for the Int 0, typed Any?.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.s2
import kotlin.jvm.functions.Function0

internal object SelectedTabIndexState : Function0<Any?> {

    override fun invoke(): Any? {
        return s2.g(0)
    }
}
