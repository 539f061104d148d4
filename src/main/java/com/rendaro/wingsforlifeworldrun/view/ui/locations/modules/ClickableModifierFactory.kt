/*
 * Builds a clickable modifier for one meetup item. invoke fetches a remembered interaction object
 * from the composer, and creates and stores one when the composer returns h_2.a_2.b. It then wraps
 * the incoming modifier so that a click calls onClick with the item's id, and the enabled flag is
 * passed through unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.SettingsSpacer

class ClickableModifierFactory(private val enabled: Boolean, private val onClick: Function1<String, Unit>, private val item: MeetupItem) : Function3<androidx.compose.ui.g_2, h_2, Int, androidx.compose.ui.g_2> {

    override fun invoke(modifier: androidx.compose.ui.g_2, composer: h_2, changedFlags: Int): androidx.compose.ui.g_2 {
        SettingsSpacer(changedFlags, modifier, "\$this\$composed", composer, 965872304)
        composer.u(-492369756)
        // Remembered interaction source, created once per composition
        var interactionSource = composer.v()
        if (interactionSource === h_2.a_2.b) {
            interactionSource = androidx.compose.foundation.interaction.l_2.a()
            composer.o(interactionSource)
        }
        composer.H()
        // Clicks go through MeetupClickAction, which hands item.id to onClick, so the callback
        // always receives the captured item's id rather than anything from the click itself.
        val clickableModifier = androidx.compose.foundation.k_2.b(modifier, interactionSource as androidx.compose.foundation.interaction.m_2, null, enabled, null, MeetupClickAction(onClick, item), 24)
        composer.H()
        return clickableModifier
    }
}
