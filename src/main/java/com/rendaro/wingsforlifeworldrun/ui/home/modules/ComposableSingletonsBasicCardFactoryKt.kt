/*
 * Holds one shared lambda with a ColumnScope receiver that draws nothing, for reuse wherever card
 * content is required.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsBasicCardFactoryKt {
  // Card content that renders nothing
  val emptyContent: @Composable ColumnScope.() -> Unit = { }
}
