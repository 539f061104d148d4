/*
 * Supplies a new mutable state holding false each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.mutableStateOf

internal object SearchModeOnInitializer : Function0<Any> {
    override fun invoke(): Any {
        return mutableStateOf(false)
    }
}
