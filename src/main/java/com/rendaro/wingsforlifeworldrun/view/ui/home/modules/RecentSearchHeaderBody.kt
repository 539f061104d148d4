/*
 * Draws the recent-search header inside an animated visibility scope: a column on the WhiteAlt
 * background, padded 24 and centred horizontally, showing the uppercased title, a 4 spacer, then
 * centred body text. The node setup matches the no-results body, but there is no action button and
 * it closes through k_2.a. Only the captured changed feeds the body-text flags; the scope and the
 * second invoke argument are unused.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.ui.node.ComposeUiNode
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

internal class RecentSearchHeaderBody(
    val title: String,
    val text: String,
    val changed: Int,
) : Function3<androidx.compose.animation.r_2, h_2, Int, Unit> {
    override fun invoke(
        visibilityScope: androidx.compose.animation.r_2,
        composer: h_2,
        changed1: Int
    ) {
        val modifier = androidx.compose.ui.g_2.a
        // The background comes before the 24 padding, so the padded margin also shows WhiteAlt.
        val background = androidx.compose.foundation.c_2.c(c1_2.d(modifier), ThemeColors.WhiteAlt)
        val padded = o0_2.i(background, 24f)
        val horizontalAlignment = androidx.compose.ui.b_2.a_2.o
        // Inlined column layout: measure policy, node creation and content
        composer.u(-483455358)
        val measurePolicy = androidx.compose.foundation.layout.p_2.a(
            androidx.compose.foundation.layout.e_2.d,
            horizontalAlignment,
            composer
        )
        composer.u(-1323940314)
        val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
        val localMap = composer.m()
        val factory = ComposeUiNode.Companion.b
        val skippableUpdate = androidx.compose.ui.layout.w_2.b(padded)
        if (composer.i() !is androidx.compose.runtime.d_2) {
            androidx.compose.runtime.f_2.c()
        }
        composer.A()
        if (composer.e()) {
            composer.B(factory)
        } else {
            composer.n()
        }
        f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
        f3.b(composer, localMap, ComposeUiNode.Companion.d)
        val setCompositeKeyHash = ComposeUiNode.Companion.f
        if (composer.e() || composer.v() != compositeKeyHash) {
            androidx.compose.animation.v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.animation.w_2.a(0, skippableUpdate, d2_2.a(composer), composer, 2058660585)
        val locale = Locale.getDefault()
        // Upper-casing follows the device's default locale, so the same title can render
        // differently across locales.
        val upperTitle = title.uppercase(locale)
        val titleStyle = o1_2.c(composer).h
        val centerAlign = androidx.compose.ui.text.style.g_2.e
        // This alignment value serves only the title; the body text builds its own from the same
        // centre constant.
        val textAlign = androidx.compose.ui.text.style.g_2.a(centerAlign)
        TextKt.b(
            upperTitle, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 0, 0, 65022
        )
        e1_2.a(c1_2.g(modifier, 4f), composer)
        val bodyStyle = o1_2.c(composer).i
        // The body flags are the captured changed shifted right by 9 and masked with 0xe. For
        // changed 0xC00 this gives 6, which passes the mask unchanged.
        TextKt.b(
            text, null, 0L, 0L, null, null, null, 0L, null,
            androidx.compose.ui.text.style.g_2.a(centerAlign), 0L, 0, false, 0, 0, null,
            bodyStyle, composer, changed shr 9 and 0xe, 0, 65022
        )
        androidx.compose.material.k_2.a(composer)
    }
}
