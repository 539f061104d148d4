/*
 * Single shared draw lambda that draws one dashed horizontal line in ThemeColors.Amber at y = 0,
 * starting at x = 0.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.graphics.DashPathEffect

import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object BigTicketDividerDashLine : Lambda<Unit>(1), Function1<b0.f_2, Unit> {
    // Draws a dashed horizontal line across the full canvas width
    override fun invoke(drawScope: b0.f_2) {
        val color = ThemeColors.Amber
        val start = a0.f_2.a(0f, 0f)
        val end = a0.f_2.a(a0.k_2.e(drawScope.b()), 0f)
        // The intervals 8f, 8f give equal on and off lengths with zero phase, so the line begins
        // with a drawn dash at x = 0.
        b0.f_2.S0(drawScope, color, start, end, 0f, 0,
                androidx.compose.ui.graphics.j_2(DashPathEffect(floatArrayOf(8f, 8f), 0f)), 472)
    }
}
