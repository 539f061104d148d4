/*
 * Makes a partner's modifier clickable. It reads composer.v() and, when the result is the
 * h_2.a_2.b sentinel, replaces it with a new l_2.a() that it passes to composer.o. It then hands
 * that value, the enabled flag and a PartnerClickAction for the partner to k_2.b.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.partners

import androidx.compose.foundation.interaction.l_2
import androidx.compose.foundation.k_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.g_2

import com.rendaro.wingsforlifeworldrun.model.config.Partner
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.startComposedGroup

class PartnerClickableModifier(
    private val enabled: Boolean,
    private val onClick: (String, String) -> Unit,
    private val partner: Partner
) : Function3<g_2, h_2, Int, g_2> {
    override fun invoke(modifier: g_2, composer: h_2, changed: Int): g_2 {
        startComposedGroup(changed, modifier, "\$this\$composed", composer, 965872304)
        composer.u(-492369756)
        var interactionSource = composer.v()
        // A new l_2.a() is made only when the value read back is that sentinel; any other value
        // goes to k_2.b as it is.
        if (interactionSource === h_2.a_2.b) {
            interactionSource = l_2.a()
            composer.o(interactionSource)
        }
        composer.H()
        val clickableModifier = k_2.b(
            modifier,
            interactionSource as androidx.compose.foundation.interaction.m_2,
            null,
            enabled,
            null,
            PartnerClickAction(
                onClick,
                partner
            ),
            24
        )
        composer.H()
        return clickableModifier
    }
}
