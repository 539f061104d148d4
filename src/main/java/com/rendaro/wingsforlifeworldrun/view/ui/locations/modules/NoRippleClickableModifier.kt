/*
 * Provides two composed modifier factories that make a Modifier clickable. Each keeps one
 * interaction source in the composer so it survives recompositions. NoRippleClickableModifier
 * wraps a no-argument callback in NoRippleClickAction before passing it on with enabled.
 * NoRippleClickableListenerModifier uses the public clickable API with no indication and hands a
 * stored name to a String callback. Both open with the same keys, 965872304 and -492369756.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.interaction.l_2
import androidx.compose.foundation.interaction.m_2
import androidx.compose.foundation.k_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.SettingsSpacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource

class NoRippleClickableModifier(
    private val enabled: Boolean,
    private val onClick: () -> kotlin.Unit
) : (Modifier, Composer, Int) -> Modifier {
    public override fun invoke(`$this$composed`: Modifier, composer: Composer, changed: Int): Modifier {
        SettingsSpacer.startComposed(changed, `$this$composed`, "\$this\$composed", composer, 965872304)
        composer.u(-492369756)
        var interactionSource = composer.v()
        // Remembers a single interaction source for this modifier
        if (interactionSource == Composer.Empty) {
            interactionSource = l_2.a()
            composer.o(interactionSource)
        }
        composer.H()
        val d = k_2.b(`$this$composed`, interactionSource as m_2, null, enabled, null, NoRippleClickAction(onClick), 24)
        composer.H()
        return d
    }
}

/** Makes the modifier clickable without ripple, enabled by [enabled]; invokes [onClick] with [name] when it is non-null. */
internal class NoRippleClickableListenerModifier(
    private val enabled: Boolean,
    private val name: String?,
    private val onClick: (String) -> Unit
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(p1: Modifier, p2: Composer, p3: Int): Modifier {
        SettingsSpacer(p3, p1, "\$this\$composed", p2, 965872304)
        p2.startReplaceableGroup(-492369756)
        var listener = p2.rememberedValue()
        // Composer.Empty marks the first composition. Later passes get back the same
        // MutableInteractionSource, so press state carries over between recompositions.
        if (listener == Composer.Empty) {
            listener = MutableInteractionSource()
            p2.updateRememberedValue(listener)
        }
        p2.endReplaceableGroup()
        // indication is null, so no ripple is drawn. When name is null a tap is still taken by
        // this element, but onClick is not called.
        val clickableModifier = p1.clickable(
            interactionSource = listener as MutableInteractionSource,
            indication = null,
            enabled = enabled,
            onClick = {
                name?.let {
                    onClick(it)
                }
            }
        )
        p2.endReplaceableGroup()
        return clickableModifier
    }
}
