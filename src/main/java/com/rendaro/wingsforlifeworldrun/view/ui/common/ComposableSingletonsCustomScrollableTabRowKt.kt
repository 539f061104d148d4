/*
 * Holds one shared composable lambda that draws nothing when invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable

object ComposableSingletonsCustomScrollableTabRowKt {

    val lambda1: @Composable () -> Unit = {}
}
