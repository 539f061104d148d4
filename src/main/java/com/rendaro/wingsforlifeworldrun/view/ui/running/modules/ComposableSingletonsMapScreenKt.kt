/*
 * Holds one reusable composable lambda that draws the map drawable as a Material Icon tinted with
 * Color.e().
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running.modules

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.rendaro.wingsforlifeworldrun.view.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsMapScreenKt {
    @JvmField
    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_map_icon),
            contentDescription = null,
            tint = Color.e(),
        )
    }
}
