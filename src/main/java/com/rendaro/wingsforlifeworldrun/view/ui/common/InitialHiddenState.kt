/*
 * Each call creates a new MutableState holding true, returned as Any.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.mutableStateOf

object InitialHiddenState : () -> Any? {
    override fun invoke(): Any {
        return mutableStateOf(true)
    }
}
