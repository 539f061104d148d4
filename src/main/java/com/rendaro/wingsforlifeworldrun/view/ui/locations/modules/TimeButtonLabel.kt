/*
 * Row content that shows the time of day from time in 24-hour or 12-hour form, depending on
 * is24HourState, in the theme's text style.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.text.TextStyle
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class TimeButtonLabel(
    private val time: LocalDateTime,
    private val is24HourState: MutableState<Boolean>
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // When the change flags match this pattern and the composer is skipping, the previously
        // shown text is kept.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading the state here ties the label to it. For 14:05, HH:mm gives 14:05, while
            // hh:mm a gives 02:05 PM in an English locale.
            val pattern = if (is24HourState.value) "HH:mm" else "hh:mm a"
            val format = DateTimeFormatter.ofPattern(pattern)
            val formatted = time.format(format)
            val textStyle = MaterialTheme.c(composer).i
            TextKt.b(
                formatted, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle.a(0, 16777214, a0_2.c, 0L, 0L, 0L, null, textStyle, null, null, null, null),
                composer, 0, 0, 65534
            )
        }
    }
}
