/*
 * Exposes partnerLogos, built once by passing a fixed key, false and the logo-row object to a_2.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.internal.a_2

object ComposableSingletonsAdidasPartnerCardKt {
    @JvmField
    val partnerLogos = a_2(-991199812, false, ComposableSingletonsAdidasPartnerCardKt1)
}
