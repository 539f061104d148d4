/*
 * Exposes the clear label lambda and the view-all label lambda, each built once with a fixed key
 * and false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.internal.a_2

object ComposableSingletonsSearchScreenKt {
    @JvmField
    val clearButtonLabel = a_2(-104205876, false, ComposableSingletonsSearchScreenKt1)

    @JvmField
    val viewAllButtonLabel = a_2(687531029, false, ComposableSingletonsSearchScreenKt2)
}
