package com.rendaro.wingsforlifeworldrun.view

import com.rendaro.wingsforlifeworldrun.R

/** The drawables image loaders name by role. */
object Drawables {
    val partnerLogoPlaceholder = R.drawable.partner_logo_placeholder
}
