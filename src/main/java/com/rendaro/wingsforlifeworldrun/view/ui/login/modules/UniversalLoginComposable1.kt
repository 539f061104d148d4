/*
 * Draws the same Google icon as lambda1 of ComposableSingletons, through a class that can be
 * called like a function.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R

internal class UniversalLoginComposable1 {

    @Composable
    operator fun invoke() {
        Image(
            painterResource(R.drawable.ic_google),
            "",
            Modifier.size(24.dp).padding(end = 6.dp)
        )
    }

    /**
     * Holds one shared instance; the class keeps no state, so every call draws the same icon.
     */
    companion object {
        val instance = UniversalLoginComposable1()
    }
}
