/*
 * Holds two shared composable lambdas, and each of them draws nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable

object ComposableSingletonsPilledTabRowKt {

    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {}
}
