package com.rendaro.wingsforlifeworldrun.view

import com.rendaro.wingsforlifeworldrun.R

/** The fonts views name by role. */
object FontResources {
    val bodyText = R.font.tglt
}
