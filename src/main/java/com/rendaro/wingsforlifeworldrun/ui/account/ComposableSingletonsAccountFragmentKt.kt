/*
 * Wraps the single icon object once, through l0_2.E, and exposes it as iconContent.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import nd.l0_2

object ComposableSingletonsAccountFragmentKt {
    val iconContent = l0_2.E(
        -1469338094,
        false,
        ComposableSingletonsAccountFragmentIconLambda
    )
}
