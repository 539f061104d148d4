/*
 * Wraps a ReadyModuleContent, built from the same layoutScope and state, in MaterialThemeKt.a with
 * AppColors.colorPalette and AppTypography.typography. layoutScope.b is read before
 * layoutScope.g() and the themed content, then compared afterwards to decide whether to call
 * onRecomposed. When (changed and 0b1011) equals 2 and composer.s() is true, only composer.A()
 * runs. changedFlags is accepted but not stored.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.material.MaterialThemeKt

import j2.d_2

import k0.b0_2

import nd.l0_2

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography

import k0.d_2 as Composer

class ReadyContent(
    val layoutScope: d_2,
    changedFlags: Int,
    val onRecomposed: () -> Unit,
    val state: b0_2,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // skip when the arguments are unchanged and the composer allows skipping
        if (changed and 0b1011 != 0b10 || !composer.s()) {
            val previousRecompositionCount = layoutScope.b
            layoutScope.g()
            MaterialThemeKt.a(
                AppColors.colorPalette,
                AppTypography.typography,
                null,
                l0_2.D(composer, -716064090, true, ReadyModuleContent(layoutScope, state)) as (Composer, Int) -> Unit,
                composer,
                3126,
                4
            )

            // invoke onRecomposed if layoutScope.b changed while the content was composed
            if (layoutScope.b != previousRecompositionCount) {
                onRecomposed.invoke()
            }
        } else composer.A()
    }
}
