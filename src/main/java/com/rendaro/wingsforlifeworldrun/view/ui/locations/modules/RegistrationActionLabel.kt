/*
 * Draws the registration action label as text. A null label shows as empty text. The label is
 * upper-cased with the default locale and styled in ThemeColors.Red at size 15, with the
 * typography taken from `o1_2.c(composer).g`. When `changed` masked with 81 equals 16 and
 * `composer.h()` is true, it calls `composer.C()` and draws nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.text.g0_2
import androidx.compose.ui.unit.u_2
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

internal class RegistrationActionLabel(
    private val label: String?,
) : Function3<z0_2, h_2, Int, Unit> {
    override fun invoke(rowScope: z0_2, composer: h_2, changed: Int) {
        val maskedFlags = changed and 81
        if (maskedFlags != 16 || !composer.h()) {
            // `Locale.getDefault()` makes the result depend on the device locale. Under a Turkish
            // locale, for example, "i" upper-cases to a dotted capital I.
            val text = label?.uppercase(Locale.getDefault()) ?: ""
            val typography = o1_2.c(composer).g
            val fontSize = u_2.d(15)
            val color = ThemeColors.Red
            val style = g0_2.a(0, 16777212, color, fontSize, 0L, 0L, null, typography, null, null, null, null)
            TextKt.b(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                0,
                65534
            )
        } else {
            composer.C()
        }
    }

}
