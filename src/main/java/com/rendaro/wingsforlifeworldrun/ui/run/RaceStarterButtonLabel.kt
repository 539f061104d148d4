package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.selfAdjustableSingleLineText
import java.util.Locale

/**
 * Shows the ready or start text in upper case, depending on [isReady].
 */
internal class RaceStarterButtonLabel(
    private val isReady: Boolean
) : @Composable (Float, Color) -> Unit {
    @Composable
    override operator fun invoke(density: Float, color: Color) {
        // The string resource is chosen by isReady and then upper-cased with the device's default
        // locale. For example, a Turkish locale turns "i" into a dotted capital "İ".
        val text = stringResource(
            if (isReady) R.string.__ready else R.string.demo_run_location_on_countdown__start
        ).uppercase(Locale.getDefault())
        // The text is drawn by selfAdjustableSingleLineText with 4 dp of start padding and the
        // theme's h2 style. Only the style's colour is replaced, with white; everything else about
        // h2 is kept.
        selfAdjustableSingleLineText(
            text,
            Modifier.padding(start = 4.dp),
            MaterialTheme.typography.h2.copy(color = Color.White)
        )
    }
}
