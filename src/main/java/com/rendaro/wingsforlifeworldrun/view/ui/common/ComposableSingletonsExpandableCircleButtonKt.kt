/*
 * Provides a shared row-scoped composable that centres one line of text from
 * R.string.demo_run_location_on_countdown__start, shown in upper case and in white.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.rendaro.wingsforlifeworldrun.R
import java.util.Locale

object ComposableSingletonsExpandableCircleButtonKt {

    /**
     * The RowScope receiver lets this lambda be passed wherever a RowScope content slot is
     * expected. The inner Row spans the full width and centres its child both horizontally and
     * vertically.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The resource text is uppercased with the device's default locale. It is drawn with
            // the h2 style, forced to white and centre alignment, and selfAdjustableSingleLineText
            // gets the full-width modifier.
            selfAdjustableSingleLineText(
                stringResource(R.string.demo_run_location_on_countdown__start).uppercase(Locale.getDefault()),
                Modifier.fillMaxWidth(),
                MaterialTheme.typography.h2.copy(color = Color.White, textAlign = TextAlign.Center)
            )
        }
    }
}
