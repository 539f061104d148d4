package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

// Effect result that performs no cleanup when run.
class DisposableEffectCallback(
    @Suppress("UNUSED_PARAMETER") scope: androidx.lifecycle.compose.e_2
) : androidx.lifecycle.compose.d_2 {

    override fun a() {}

}
