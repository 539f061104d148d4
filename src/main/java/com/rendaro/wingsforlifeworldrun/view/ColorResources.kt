package com.rendaro.wingsforlifeworldrun.view

import com.rendaro.wingsforlifeworldrun.R

/** The colours views name by role. */
object ColorResources {
    val bodyText = R.color.grays_text_gray
}
