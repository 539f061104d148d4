package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.lifecycle.compose.d_2
import androidx.lifecycle.compose.e_2

// Effect result that does nothing when run.
class EmptyDisposable(observer: e_2) :
    d_2 {

    /**
     * No resources are held, so disposal does nothing.
     */
    override fun a() {
    }

}
