/*
 * Draws the Facebook icon tinted to ThemeColors.White, matching lambda2 of ComposableSingletons,
 * through a class that can be called like a function.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal class UniversalLoginComposable2 {

    @Composable
    operator fun invoke() {
        // Without the color filter, the drawable would keep its own colors instead of showing in
        // white.
        Image(
            painterResource(R.drawable.ic_facebook_iso),
            "",
            Modifier.size(24.dp).padding(end = 6.dp),
            colorFilter = ColorFilter.tint(ThemeColors.White)
        )
    }

    /**
     * Holds one shared, stateless instance, so any caller gets the same rendering.
     */
    companion object {
        val instance = UniversalLoginComposable2()
    }
}
