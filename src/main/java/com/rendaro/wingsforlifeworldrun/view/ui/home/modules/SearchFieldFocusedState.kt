/*
 * Supplies, on each invoke, the value s2.g returns for false, typed Any?.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.s2
import kotlin.jvm.functions.Function0

internal object SearchFieldFocusedState : Function0<Any?> {

    override fun invoke(): Any? {
        return s2.g(false)
    }
}
