/*
 * Holds three composable lambdas as fixed values: a Google icon, a Facebook icon tinted white, and
 * a SocialRecognizedScreen filled with a sample email, both login types and empty callbacks.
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
import com.rendaro.wingsforlifeworldrun.model.account.LoginType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal object ComposableSingletons {
    /**
     * Padding comes after size, so the 6dp end gap is taken from inside the 24dp square, leaving
     * 18dp by 24dp for the image.
     */
    val lambda1: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_google),
            "",
            Modifier.size(24.dp).padding(end = 6.dp)
        )
    }

    /**
     * Uses the same box as lambda1, and the tint paints the drawn pixels of the drawable in
     * ThemeColors.White.
     */
    val lambda2: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_facebook_iso),
            "",
            Modifier.size(24.dp).padding(end = 6.dp),
            colorFilter = ColorFilter.tint(ThemeColors.White)
        )
    }

    // Sample account with both social logins and no-op callbacks
    val lambda3: @Composable () -> Unit = {
        SocialRecognizedScreen(
            "user@mail.example",
            listOf(LoginType.FACEBOOK, LoginType.GOOGLE),
            {},
            {},
            {},
            {}
        )
    }
}
