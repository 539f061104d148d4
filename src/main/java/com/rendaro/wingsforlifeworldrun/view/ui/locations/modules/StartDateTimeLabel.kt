/*
 * Row content that shows only the date of time as short localized text, with dot separators and
 * two-digit parts, in the theme's text style.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.text.TextStyle
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

internal class StartDateTimeLabel(
    private val time: LocalDateTime
) : Function3<RowScope, Composer, Int, Unit> {

    /**
     * Formats the date on every run that is not skipped. For example, a short date of 1/5/24
     * becomes 1.5.24 and then 01.05.24, while a two-digit part like 12 is left as is because its
     * digits border each other.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // When the change flags match this pattern and the composer is skipping, the previously
        // shown text is kept.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Dots as separators and single digits padded with a leading zero
            val time = time.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)).replace("/", ".")
                .replace("(?<=^|\\D)(\\d)(?=\$|\\D)".toRegex(), "0$1")
            val textStyle = MaterialTheme.c(composer).i
            TextKt.b(
                time, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle.a(0, 16777214, a0_2.c, 0L, 0L, 0L, null, textStyle, null, null, null, null),
                composer, 0, 0, 65534
            )
        }
    }
}
