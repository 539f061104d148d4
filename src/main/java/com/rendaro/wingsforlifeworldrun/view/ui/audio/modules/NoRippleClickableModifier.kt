/*
 * Turns a given modifier into a clickable one. The remembered-value block creates one object with
 * l_2.a(), and k_2.b then combines the modifier, that object, the enabled flag and a
 * NoRippleClickableAction around onClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.interaction.l_2
import androidx.compose.foundation.interaction.m_2
import androidx.compose.foundation.k_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.g_2
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.SettingsSpacer

class NoRippleClickableModifier(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : Function3<g_2, h_2, Int, g_2> {

    override fun invoke(modifier: g_2, composer: h_2, changed: Int): g_2 {
        SettingsSpacer(changed, modifier, "\$this\$composed", composer, 965872304)
        composer.u(-492369756)
        var rememberedValue: Any? = composer.v()
        // Remember a single interaction source across recompositions
        if (rememberedValue == h_2.a_2.b) {
            rememberedValue = l_2.a()
            // rememberedValue is replaced only when composer.v() returned h_2.a_2.b. In any other
            // case the earlier value is kept as it is.
            composer.o(rememberedValue)
        }
        composer.H()
        // The cast to m_2 throws if the slot held any other type. enabled is passed straight
        // through, so a false value still reaches k_2.b and the call is not skipped.
        val clickable: g_2 = k_2.b(
            modifier,
            rememberedValue as m_2,
            null,
            enabled,
            null,
            NoRippleClickableAction(onClick),
            24,
        )
        composer.H()
        return clickable
    }
}
