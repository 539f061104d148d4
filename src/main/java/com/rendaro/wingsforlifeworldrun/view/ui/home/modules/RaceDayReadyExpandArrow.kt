/*
 * Draws a 24 dp outlined arrow, tinted with ExpandArrowTint, centred in a Box. The arrow's
 * rotation animates between 0 and -180 degrees according to isExpanded on expandedState.
 * RaceDayReadyToggleExpanded flips the same state, so each toggle starts a new animation toward
 * the other angle. The node emission follows the same create-or-reuse pattern as the checklist
 * box. Skipping applies when the change bits in p2 masked with 0xb equal 2 and the composer is
 * skipping.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.I
import androidx.compose.foundation.layout.o
import androidx.compose.material.IconKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.l
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import com.rendaro.wingsforlifeworldrun.view.theme.ExpandArrowTint

internal class RaceDayReadyExpandArrow(
    private val expandedState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        if (((p2 and 0xb) != 2 || !composer.skipping)) {
            val modifier = Modifier.I()
            val center = Alignment.Companion.f()
            val state = expandedState
            // Group keys and their order must match on every composition so the Box node is found
            // again on recomposition.
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxKt.h(center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val companion = ComposeUiNode.Companion
            val constructor = companion.Constructor
            val materializer = materializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // A new node is created only while inserting; otherwise the existing node is reused
            // and its measure policy, density, layout direction and view configuration are
            // rewritten through the Updater.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, companion.SetMeasurePolicy)
            updater.set(density, companion.SetDensity)
            updater.set(layoutDirection, companion.SetLayoutDirection)
            updater.set(viewConfiguration, companion.SetViewConfiguration)
            composer.enableReusing()
            materializer.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            // Target is 0 when expanded and -180 when collapsed. For example, collapsing moves the
            // target from 0 to -180, and tween animates the half turn rather than jumping.
            val rotation: State<Float> = AnimateAsStateKt.e(
                if (isExpanded(state)) 0f else -180f,
                tween<Float>(), 0f, null, null, composer, 48, 28
            )
            // The rotation value is read during composition, so each animation frame recomposes
            // this content with the new angle.
            val iconModifier = Modifier.o(Dp(24f)).rotate(currentRotation(rotation))
            IconKt.b(l.a(Icons.Outlined), "", iconModifier, ExpandArrowTint, composer, 3120, 0)
            // These calls close the groups and node in the reverse of their opening order; a
            // missing or reordered one unbalances composition.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        @JvmStatic
        fun currentRotation(rotation: State<Float>): Float {
            return rotation.value
        }
    }
}
