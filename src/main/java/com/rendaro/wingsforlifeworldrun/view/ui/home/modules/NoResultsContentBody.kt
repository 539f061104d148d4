/*
 * Draws a no-results panel inside an animated visibility scope. The panel is a coral column,
 * padded 24 and centred horizontally, holding an uppercased title, a message in the message colour
 * and, when both a handler and a label are given, a spaced action button. invoke builds the column
 * node through the composer, emits the children in order, then closes with s3_2.a. The captured
 * changed bits supply the flags for the message text, while the scope and the second invoke
 * argument are never read.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.material.s3_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.g0_2
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import java.util.Locale

internal class NoResultsContentBody(
    val title: String,
    val message: String,
    val changed: Int,
    val onActionClick: Function0<Unit>?,
    val actionLabel: String?,
) : Function3<androidx.compose.animation.r_2, h_2, Int, Unit> {
    override fun invoke(
        visibilityScope: androidx.compose.animation.r_2,
        composer: h_2,
        changed1: Int
    ) {
        val modifier = androidx.compose.ui.g_2.a
        // The background is applied before the 24 padding, so the padded margin is also painted
        // coral.
        val background = androidx.compose.foundation.c_2.c(c1_2.f(modifier), ThemeColors.Coral)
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
        // Casing uses Locale.getDefault(), so the result follows the device locale; under a
        // Turkish locale, for example, "i" becomes "İ".
        val upperTitle = title.uppercase(locale)
        val titleStyle = o1_2.c(composer).h
        val centerAlign = androidx.compose.ui.text.style.g_2.e
        TextKt.b(
            upperTitle, null, 0L, 0L, null, null, null, 0L, null,
            androidx.compose.ui.text.style.g_2.a(centerAlign), 0L, 0, false, 0, 0, null,
            titleStyle, composer, 0, 0, 65022
        )
        val messageModifier = o0_2.m(modifier, 0f, 8f, 0f, 0f, 13)
        val bodyStyle = o1_2.c(composer).i
        val messageStyle = g0_2.a(
            0, 16777214, ThemeColors.MessageText, 0L, 0L, 0L, null, bodyStyle, null,
            null, null, null
        )
        // The message flags come from the captured changed: it is shifted right by 6, masked with
        // 0xe and combined with 0x30. For changed 0x1C0 this gives 7, then 6, then 0x36.
        TextKt.b(
            message, messageModifier, 0L, 0L, null, null, null, 0L, null,
            androidx.compose.ui.text.style.g_2.a(centerAlign), 0L, 0, false, 0, 0, null,
            messageStyle, composer, changed shr 6 and 0xe or 0x30, 0, 65020
        )
        // The action button is only shown when both a click handler and a label exist
        var action: Function0<Unit>? = onActionClick
        val label = actionLabel
        // Clearing action whenever label is null is what keeps the later label!! from throwing.
        if (action == null || label == null) {
            action = null
        }
        composer.u(1047460684)
        if (action != null) {
            // The same 16 sets both the spacer above the button and the first argument of the
            // button padding.
            val spacing = 16f
            e1_2.a(c1_2.g(modifier, spacing), composer)
            val buttonLabel = label!!
            val buttonPadding = o0_2.c(spacing, 0f, 2)
            val buttonColors = androidx.compose.material.v_2.a(ThemeColors.ButtonBackground, 0L, 0L, composer, 6, 14)
            // action is non-null here and becomes the button's click handler, with the label and
            // the theme button colours.
            ActionButton(
                null, 36f, buttonPadding, buttonColors, null, null, buttonLabel, null, 0L,
                androidx.compose.ui.unit.u_2.d(13), null, false, false, null, action, composer,
                805306800, 0, 15793
            )
        }
        s3_2.a(composer)
    }
}
