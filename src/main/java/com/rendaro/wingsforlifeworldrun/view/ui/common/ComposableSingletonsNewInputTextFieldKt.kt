/*
 * Supplies one shared composable that draws a 20 dp filled close icon tinted fog, with no
 * accessibility label.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

object ComposableSingletonsNewInputTextFieldKt {

    /**
     * Passing null as the content description treats the icon as purely decorative for screen
     * readers.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, null, Modifier.size(20.dp), ThemeColors.fog)
    }
}
