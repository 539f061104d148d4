/*
 * Renders the shared back button and forwards its clicks to the given callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

@Composable
fun BackButtonContent(onClick: () -> Unit) {
    BackButton(onClick = { onClick() })
}
