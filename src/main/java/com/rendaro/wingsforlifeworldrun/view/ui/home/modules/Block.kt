/*
 * Bundles ref, start and end into one value; data-class equality compares all three.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.h_2

internal data class Block(
    val ref: e_2, val start: h_2.c_2, val end: h_2.c_2
)
