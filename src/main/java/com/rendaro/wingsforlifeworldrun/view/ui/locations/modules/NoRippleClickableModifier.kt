package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.interaction.l_2
import androidx.compose.foundation.interaction.m_2
import androidx.compose.foundation.k_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.SettingsSpacer

class NoRippleClickableModifier(
    private val enabled: Boolean,
    private val onClick: () -> kotlin.Unit
) : (Modifier, Composer, Int) -> Modifier {
    public override fun invoke(`$this$composed`: Modifier, composer: Composer, changed: Int): Modifier {
        SettingsSpacer.startComposed(changed, `$this$composed`, "\$this\$composed", composer, 965872304)
        composer.u(-492369756)
        // A new source is created only while the slot still holds Composer.Empty. Later passes
        // reuse the stored one.
        var interactionSource = composer.v()
        // Remembers a single interaction source for this modifier
        if (interactionSource == Composer.Empty) {
            interactionSource = l_2.a()
            composer.o(interactionSource)
        }
        composer.H()
        // A new NoRippleClickAction wraps onClick on every call. The interaction source stays the
        // same across calls.
        val d = k_2.b(`$this$composed`, interactionSource as m_2, null, enabled, null, NoRippleClickAction(onClick), 24)
        composer.H()
        return d
    }
}
