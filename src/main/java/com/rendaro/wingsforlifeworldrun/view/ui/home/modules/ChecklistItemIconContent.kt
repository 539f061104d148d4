/*
 * Draws a checklist icon from state.icon as a 28 dp image tinted with ChecklistIconTint. The image
 * is skipped when the change bits in p2 masked with 0xb equal 2 and the composer is skipping.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.u
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.c
import androidx.compose.ui.unit.Dp
import com.rendaro.wingsforlifeworldrun.view.theme.ChecklistIconTint

internal class ChecklistItemIconContent(
    private val state: TeamScreenState
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        if (((p2 and 0xb) != 2 || !composer.skipping)) {
            val modifier = Modifier.u(Dp(28f))
            // ColorFilter.tint recolours the drawable with ChecklistIconTint whatever its own
            // colours are, so every icon shares one colour.
            ImageKt.a(
                c.d(state.icon, composer, 0),
                "",
                modifier,
                null,
                null,
                0f,
                ColorFilter.tint(ChecklistIconTint),
                composer,
                1573304,
                56
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
