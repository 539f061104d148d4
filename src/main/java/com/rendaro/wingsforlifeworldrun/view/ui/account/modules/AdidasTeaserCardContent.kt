/*
 * Builds the body of a teaser card as a three-argument lambda: a row with the teaser image beside
 * a column of uppercased headline, call-to-action button and logo. Both URLs come from
 * GlobalConfig, the image one sized from the captured width and height, and a blank URL reaches
 * the image loader as null. The button's click handler is stored in the composer between passes
 * and forwards the teaser's cta link to onCtaClick. Each nested layout set up in the body is
 * matched by one run of trailing composer calls, so their order and count must stay in step.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.layout.a1_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.ui.node.ComposeUiNode

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton

import java.util.Locale

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Captures what the body reads: config builds both URLs, width and height size the image, and
 * onCtaClick receives the cta link, which may be null.
 */
internal class AdidasTeaserCardContent(
    val config: GlobalConfig,
    val width: Float,
    val height: Float,
    val teaser: UserInfo.Teaser,
    val onCtaClick: (String?) -> Unit,
    changed: Int
) : Lambda<Unit>(3), Function3<androidx.compose.foundation.layout.q_2, androidx.compose.runtime.h_2, Int, Unit> {
    override operator fun invoke(cardScope: androidx.compose.foundation.layout.q_2, composer: androidx.compose.runtime.h_2, changed: Int) {
        // The mask 0x51 keeps bits 0, 4 and 6 of changed, and the test needs exactly bit 4:
        // changed = 16 may take the skip branch when composer.h() is true, while changed = 17
        // masks to 17 and always runs the full body.
        if (changed and 0x51 == 16 && composer.h()) {
            composer.C()
        } else {
            val compositionLocal = androidx.compose.runtime.m_2.a
            val modifierCompanion = androidx.compose.ui.g_2.a
            val rowModifier = androidx.compose.foundation.c_2.c(c1_2.f(modifierCompanion), ThemeColors.WhiteAlt)

            // Outer row: teaser image followed by the text column
            composer.u(693286680)
            val rowArrangement = androidx.compose.foundation.layout.e_2.b
            val rowPolicy = y0_2.a(rowArrangement, androidx.compose.ui.b_2.a_2.k, composer)
            composer.u(-1323940314)
            val rowKeyHash = androidx.compose.runtime.f_2.a(composer)
            val rowLocalMap = composer.m()
            val constructor = ComposeUiNode.Companion.b
            val rowContent = androidx.compose.ui.layout.w_2.b(rowModifier)
            // Each of the three layouts repeats this sequence: the composer.i() type check, then
            // A(), then B with the node constructor when composer.e() is true or n() otherwise.
            if (composer.i() !is androidx.compose.runtime.d_2<*>) {
                androidx.compose.runtime.f_2.c()
            }
            composer.A()
            if (composer.e()) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.e
            f3.b(composer, rowPolicy, setMeasurePolicy)
            val setCompositionLocalMap = ComposeUiNode.Companion.d
            f3.b(composer, rowLocalMap, setCompositionLocalMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.f
            // The key hash is written only when composer.e() is true or the value from v() differs
            // from rowKeyHash.
            if (composer.e() || composer.v() != rowKeyHash) {
                androidx.compose.animation.v_2.a(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, rowContent, d2_2.a(composer), composer, 2058660585)
            val rowScope = a1_2.a
            val imageScale = androidx.compose.ui.layout.c_2.a_2.b
            val imageModifier = androidx.compose.foundation.layout.f_2.a(c1_2.c(modifierCompanion), 0.9576271f, false)
            val spacingSmall = 4f
            val dpCompanion = androidx.compose.ui.unit.h_2.b
            val clippedImageModifier = androidx.compose.ui.draw.f_2.a(imageModifier,
                    androidx.compose.foundation.shape.h_2.e(spacingSmall, 0f, spacingSmall, 6))
            // A teaser without an image gives an empty path, and buildFitUrl gets the size
            // truncated by toInt, so a width of 320.9 becomes 320. A blank result is passed to the
            // loader as null instead of as an empty URL.
            val imagePath = teaser.image?.path ?: ""
            val teaserUrl = config.buildFitUrl(width.toInt(), height.toInt(), imagePath)
            coil.compose.p_2.a(if (teaserUrl.isBlank()) null else teaserUrl, "Teaser image", clippedImageModifier, null, imageScale, composer, 1572912, 952)

            // Text column: headline, then a row with the call-to-action button and the logo
            val columnModifier = c1_2.d(modifierCompanion)
            val columnArrangement = androidx.compose.foundation.layout.e_2.h
            composer.u(-483455358)
            val columnPolicy = androidx.compose.foundation.layout.p_2.a(columnArrangement, androidx.compose.ui.b_2.a_2.n, composer)
            composer.u(-1323940314)
            val columnKeyHash = androidx.compose.runtime.f_2.a(composer)
            val columnLocalMap = composer.m()
            val columnContent = androidx.compose.ui.layout.w_2.b(columnModifier)
            if (composer.i() !is androidx.compose.runtime.d_2<*>) {
                androidx.compose.runtime.f_2.c()
            }
            composer.A()
            if (composer.e()) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            // y2_2.a takes the same policy and local-map pairs that the outer row hands to two
            // separate f3.b calls, and its boolean result joins the key-hash check.
            if (y2_2.a(composer, columnPolicy, setMeasurePolicy, composer, columnLocalMap, setCompositionLocalMap) || composer.v() != columnKeyHash) {
                androidx.compose.animation.v_2.a(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, columnContent, d2_2.a(composer), composer, 2058660585)
            val columnScope = androidx.compose.foundation.layout.r_2.a
            val spacingLarge = 16f
            val headlineModifier = o0_2.m(modifierCompanion, spacingLarge, spacingLarge, spacingLarge, 0f, 8)
            // A null headline shows as empty text, and uppercase follows the device default
            // locale, so under a Turkish locale a lowercase i becomes a dotted capital I.
            val teaserHeadline = (teaser.headline ?: "").uppercase(Locale.getDefault())
            val titleStyle = o1_2.c(composer).h
            TextKt.b(teaserHeadline, headlineModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)

            val buttonRowModifier = o0_2.m(c1_2.c, spacingLarge, 0f, spacingLarge, 12f, 2)
            val centerVertically = androidx.compose.ui.b_2.a_2.m
            composer.u(693286680)
            val buttonRowPolicy = y0_2.a(columnArrangement, centerVertically, composer)
            composer.u(-1323940314)
            val buttonRowKeyHash = androidx.compose.runtime.f_2.a(composer)
            val buttonRowLocalMap = composer.m()
            val buttonRowContent = androidx.compose.ui.layout.w_2.b(buttonRowModifier)
            if (composer.i() !is androidx.compose.runtime.d_2<*>) {
                androidx.compose.runtime.f_2.c()
            }
            composer.A()
            if (composer.e()) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            if (y2_2.a(composer, buttonRowPolicy, setMeasurePolicy, composer, buttonRowLocalMap, setCompositionLocalMap) || composer.v() != buttonRowKeyHash) {
                androidx.compose.animation.v_2.a(buttonRowKeyHash, composer, buttonRowKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, buttonRowContent, d2_2.a(composer), composer, 2058660585)
            val buttonModifier = c1_2.u(modifierCompanion, androidx.compose.ui.b_2.a_2.i, true)
            val buttonPadding = o0_2.b(spacingLarge, spacingSmall)
            val ctaText = (teaser.cta?.text ?: "").uppercase(Locale.getDefault())

            // Click handler is remembered and only recreated when the callback or the teaser changes
            composer.u(511388516)
            val clickHandler = onCtaClick
            // Using or instead of || runs both composer.I calls on every pass, so both inputs are
            // checked even when the first has already changed. A stored value equal to the
            // h_2.a_2.b marker also forces a rebuild.
            val inputsChanged = composer.I(clickHandler) or composer.I(teaser)
            var onClick = composer.v()
            if (inputsChanged || onClick == androidx.compose.runtime.h_2.a_2.b) {
                // The link is read at click time, not when the handler is built, and a teaser
                // without cta passes null.
                onClick = { clickHandler(teaser.cta?.link) }
                composer.o(onClick)
            }
            composer.H()
            @Suppress("UNCHECKED_CAST")
            ActionButton(buttonModifier, 0f, buttonPadding, null, null, null, ctaText, null, 0L, 0L, null, false, false, null, onClick as () -> Unit, composer, 390, 0, 16314)

            val logoModifier = o0_2.m(c1_2.r(modifierCompanion, 32f), 0f, 0f, 0f, spacingSmall, 7)
            val logoPath = teaser.logo?.path ?: ""
            // Unlike the image, the logo goes through originalUrl with no size, a missing logo
            // path becomes an empty string, and a blank URL reaches the loader as null.
            val logoUrl = config.originalUrl(logoPath)
            coil.compose.p_2.a(if (!logoUrl.isBlank()) logoUrl else null, "Teaser logo", logoModifier, null,
                    androidx.compose.ui.layout.c_2.a_2.e, composer, 1573296, 952)
            // The twelve calls here form three runs of H, p, H, H, matching the button row, text
            // column and outer row, innermost first, so adding or removing a nested layout means
            // adding or removing one run.
            composer.H()
            composer.p()
            composer.H()
            composer.H()
            composer.H()
            composer.p()
            composer.H()
            composer.H()
            composer.H()
            composer.p()
            composer.H()
            composer.H()
        }
    }
}
