/*
 * Draws a tag for a run event type: an optional tinted icon followed by an uppercased label. Both
 * are colored by whether the type is FlagshipRun. showIcon and eventType are fixed when the object
 * is built, and the object is handed on as a two-argument function over h_2 and an Int rather than
 * called by name. invoke checks the changed mask first and may end after composer.C(). Otherwise
 * it sets up a node from measurePolicy and paddedModifier and fills it with the icon and text. The
 * icon path accepts only three event types, while the label path accepts any type.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.v_2;
import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.c1_2;
import androidx.compose.foundation.layout.e1_2;
import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.o0_2;
import androidx.compose.foundation.layout.y0_2;
import androidx.compose.material.TextKt;
import androidx.compose.material.o1_2;
import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.f3;
import androidx.compose.runtime.f_2;
import androidx.compose.runtime.h_2;
import androidx.compose.ui.b_2;
import androidx.compose.ui.g_2;
import androidx.compose.ui.graphics.b0_2;
import androidx.compose.ui.layout.w_2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.g0_2;

import com.rendaro.wingsforlifeworldrun.R;
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType;
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

private class RunTypeTagContentBody(
    val showIcon: Boolean,
    val eventType: RunEventType
) : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, changed: Int) {
        // The C() path is taken only when changed masked by 11 equals exactly 2 and h() is true.
        // For example, changed = 2 gives 2 and may skip, while changed = 3 gives 3 and the content
        // is drawn.
        if ((changed and 11) == 2 && composer.h()) {
            composer.C()
        } else {
            val modifier = c1_2.w(g_2.a)
            // Wider padding when the event-type icon is shown
            val paddedModifier = if (showIcon) o0_2.j(modifier, 8, 6) else o0_2.i(modifier, 4)
            composer.u(693286680)
            val measurePolicy = y0_2.a(
                e_2.b,
                b_2.a_2.l,
                composer
            )
            composer.u(-1323940314)
            val compositeKeyHash = f_2.a(composer)
            val compositionLocalMap = composer.m()
            val factory = ComposeUiNode.Companion.b
            val modifierMaterialized = w_2.b(paddedModifier)
            // Everything below runs only when i() is a d_2. Any other value ends this call with an
            // exception before anything is drawn.
            if (composer.i() !is androidx.compose.runtime.d_2) {
                f_2.c()
                throw NullPointerException()
            } else {
                composer.A()
                // e() chooses between creating the node through factory and calling n(). The same
                // flag also forces the hash update below.
                if (composer.e()) {
                    composer.B(factory)
                } else {
                    composer.n()
                }
                f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
                f3.b(composer, compositionLocalMap, ComposeUiNode.Companion.d)
                val block = ComposeUiNode.Companion.f
                // The update block runs when e() is true or when v() no longer matches
                // compositeKeyHash, and is skipped otherwise.
                if (composer.e() || composer.v() != compositeKeyHash) {
                    v_2.a(compositeKeyHash, composer, compositeKeyHash, block)
                }
                androidx.compose.animation.w_2.a(0, modifierMaterialized, d2_2.a(composer), composer, 2058660585)
                composer.u(-1479801650)
                if (showIcon) {
                    // Only IndividualAppRun, OrganizedAppRun and FlagshipRun map to a drawable.
                    // Any other type combined with showIcon true throws
                    // NoWhenBranchMatchedException, so such types can only be shown with showIcon
                    // false.
                    val painter = androidx.compose.ui.res.d_2.a(when (eventType) {
                        RunEventType.IndividualAppRun, RunEventType.OrganizedAppRun -> R.drawable.ic_app_run_event
                        RunEventType.FlagshipRun -> R.drawable.ic_flagship_run
                        else -> throw NoWhenBranchMatchedException()
                    }, composer)
                    // The tint is the flagship color for FlagshipRun and the app-run color for
                    // both app run types.
                    d0_2.a(
                        painter, null, null, null, null, 0.0f,
                        b0_2.a_2.a(
                            b0_2.b,
                            if (eventType == RunEventType.FlagshipRun) ThemeColors.flagshipColor else ThemeColors.appRunColor
                        ),
                        composer, 56, 60
                    )
                    // Emitted only in the icon branch, using value 7 on g_2.a, so a tag without an
                    // icon has no such element before its text.
                    e1_2.a(c1_2.r(g_2.a, 7), composer)
                }
                // Runs on both paths of the showIcon branch, after the u(-1479801650) call above.
                composer.H()
                // Every type other than FlagshipRun gets the second title, including types that
                // would throw in the icon branch. The text is uppercased with the default locale,
                // so output can vary by locale, for example the Turkish dotted I.
                val text = androidx.compose.ui.res.g_2.a(when (eventType) {
                    RunEventType.FlagshipRun -> R.string.account_registration_not_registered_native_mobile__title_1_flagship
                    else -> R.string.account_registration_not_registered_native_mobile__title_1_iar
                }, composer).uppercase(Locale.getDefault())
                // The color repeats the icon's flagship or app-run choice, so icon and label
                // always share one color.
                val style = g0_2.a(
                    0, 16777214,
                    if (eventType == RunEventType.FlagshipRun) ThemeColors.flagshipColor else ThemeColors.appRunColor,
                    0L, 0L, 0L, null, o1_2.c(composer).l, null, null, null, null
                )
                TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
                androidx.compose.material.k_2.a(composer)
            }
        }
    }
}
