/*
 * Returns a clickable modifier built by k_2.b from the incoming modifier, an interaction source,
 * the enabled flag and a TopBoxNoRippleClick. The text is read from textProvider only when that
 * click runs, not when the modifier is built.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.SettingsSpacer

/** Clickable modifier without ripple; clicks pass the provided text to [onTextClick]. */
class TopBoxNoRippleModifier(
    private val enabled: Boolean,
    private val textProvider: () -> String?,
    private val onTextClick: ((String) -> Unit)?,
) : (androidx.compose.ui.g_2, androidx.compose.runtime.h_2, Int) -> androidx.compose.ui.g_2 {
    override fun invoke(
        modifier: androidx.compose.ui.g_2,
        composer: androidx.compose.runtime.h_2,
        flags: Int,
    ): androidx.compose.ui.g_2 {
        SettingsSpacer.startComposedGroup(flags, modifier, "\$this\$composed", composer, 965872304)
        composer.u(-492369756)
        var interactionSource = composer.v()
        // A new source from l_2.a() is made and passed to composer.o only when composer.v()
        // returns h_2.a_2.b. Otherwise the value from composer.v() is used.
        if (interactionSource == androidx.compose.runtime.h_2.a_2.b) {
            interactionSource = androidx.compose.foundation.interaction.l_2.a()
            composer.o(interactionSource)
        }
        composer.H()
        // A click does nothing when textProvider returns null or when onTextClick is null.
        val clickModifier = androidx.compose.foundation.k_2.b(
            modifier,
            interactionSource as androidx.compose.foundation.interaction.m_2,
            null,
            enabled,
            null,
            TopBoxNoRippleClick(textProvider, onTextClick),
            24,
        )
        composer.H()
        return clickModifier
    }
}
