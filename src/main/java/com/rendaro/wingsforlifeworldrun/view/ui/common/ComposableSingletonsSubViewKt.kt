/*
 * Holds one shared row-scoped composable lambda whose body draws nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsSubViewKt {

    val lambda1: @Composable RowScope.() -> Unit = {}
}
