package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.lifecycle.compose.d_2
import androidx.lifecycle.compose.e_2

/**
 * Lifecycle effect result that runs no cleanup work.
 */
@Suppress("EmptyFunctionBlock", "UNUSED_PARAMETER")
internal class EmptyLifecycleCallback(owner: e_2) : d_2 {
    /**
     * Does nothing. The constructor's owner argument is never stored or read.
     */
    override fun a() = Unit
}
