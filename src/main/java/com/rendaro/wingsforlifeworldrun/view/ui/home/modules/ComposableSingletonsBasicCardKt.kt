/*
 * Exposes emptyContent, built once from a fixed key, false and an empty card body.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.internal.a_2

object ComposableSingletonsBasicCardKt {
    @JvmField
    val emptyContent = a_2(-1114257017, false, ComposableSingletonsBasicCardKt1)

    init {
        a_2(-1657504891, false, ComposableSingletonsBasicCardKt2)
    }
}
