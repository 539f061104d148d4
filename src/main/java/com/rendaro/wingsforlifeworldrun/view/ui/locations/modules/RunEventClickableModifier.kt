/*
 * Turns a modifier into a clickable one for a run event row. It keeps one MutableInteractionSource
 * through the composer and passes isEnabled and a RunEventClickAction for the row's item to
 * ClickableKt.b.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import kotlin.jvm.internal.Lambda

/**
 * Clickable modifier without ripple for a run event row
 */
class RunEventClickableModifier(
    private val isEnabled: Boolean,
    private val onRunEventClick: (String) -> Unit,
    private val item: RunEventItem
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, int: Int): Modifier {
        // The two composer.u calls are matched by the two composer.H calls below: the inner pair
        // closes before ClickableKt.b and the outer pair before returning. Keep them paired and
        // nested when editing.
        composer.u(965872304)
        composer.u(-492369756)
        // remembered interaction source
        var v: Any? = composer.v()
        // A new source is made only when composer.v() returns the very object
        // Composer.Companion.b, and it is then handed to composer.o. The cast below requires any
        // other stored value to be a MutableInteractionSource.
        if (v === Composer.Companion.b) {
            v = InteractionSourceKt.a()
            composer.o(v)
        }
        composer.H()
        val clickable = ClickableKt.b(
            modifier, v as MutableInteractionSource, null, isEnabled, null,
            RunEventClickAction(
                onRunEventClick = onRunEventClick,
                item = item
            ), 24
        )
        composer.H()
        return clickable
    }
}
