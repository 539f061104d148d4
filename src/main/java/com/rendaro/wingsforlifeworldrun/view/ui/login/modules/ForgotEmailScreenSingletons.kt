/*
 * Holds composable lambdas in one object, so each is created once and all callers share the same
 * function instance. Two draw an 18dp amber icon, one from a drawable resource and one from the
 * Material calendar vector; the third renders ForgotEmailScreen with fixed sample values and empty
 * callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal object ForgotEmailScreenSingletons {
    @JvmField
    val InfoIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = "",
            modifier = Modifier.size(18.dp),
            tint = ThemeColors.Amber
        )
    }

    /**
     * Size and tint match InfoIconLambda; only the image source and label differ.
     */
    @JvmField
    val CalendarIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.CalendarMonth,
            contentDescription = "calendar",
            modifier = Modifier.size(18.dp),
            tint = ThemeColors.Amber
        )
    }

    // Preview content with no-op callbacks
    @JvmField
    val ForgotEmailPreviewLambda: @Composable () -> Unit = {
        ForgotEmailScreen(
            false, "2023", { _, _ -> }, {})
    }
}
