/*
 * Builds a clickable modifier whose click action does nothing. It takes an interaction source from
 * l_2.a() when composer.v() yields the h_2.a_2.b sentinel, then passes it with enabled and
 * NoRippleEmptyLambda to k_2.b.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.foundation.interaction.l_2
import androidx.compose.foundation.k_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.g_2
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.SettingsSpacer

/**
 * Body of the no-ripple clickable `composed` modifier: a clickable without indication,
 * using a remembered interaction source and an empty click action.
 */
class NoRippleClickableModifier(
    private val enabled: Boolean,
) : Function3<g_2, h_2, Int, g_2> {
    override fun invoke(
        modifier: g_2,
        composer: h_2,
        i: Int,
    ): g_2 {
        SettingsSpacer(i, modifier, "\$this\$composed", composer, 965872304)
        composer.u(-492369756)
        var remembered = composer.v()
        // No key is compared here, so only the sentinel check decides whether a new object is
        // made.
        if (remembered === h_2.a_2.b) {
            remembered = l_2.a()
            composer.o(remembered)
        }
        composer.H()
        // Even when enabled is true, a click runs nothing, because NoRippleEmptyLambda has an
        // empty body.
        val emptyClickCallback: Function0<Unit> = NoRippleEmptyLambda()
        val clickableModifier =
            k_2.b(
                modifier,
                remembered as androidx.compose.foundation.interaction.m_2,
                null,
                enabled,
                null,
                emptyClickCallback,
                24
            )
        composer.H()
        return clickableModifier
    }
}
