/*
 * Draws the indicator for one cross-fade target as a centered, full-size box. While refreshing,
 * the box holds a spinning gradient ring; otherwise it holds a pull-driven one. The box layout is
 * emitted directly through the Composer: groups are opened, a UI node is created or reused, and
 * its measure policy, locals, key hash and modifier are set before the child is composed. Every
 * start call needs a matching end call, in reverse order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode

internal class CustomPullRefreshIndicatorCrossfadeContent(
    private val state: PullRefreshState,
    private val changed: Int,
) : Function3<Boolean, Composer, Int, Unit> {

    override fun invoke(isRefreshing: Boolean, composer: Composer, changed: Int) {
        var changed1 = changed
        // If the caller left the isRefreshing bits unset, the composer is asked whether the value
        // changed. It records 4 if the value changed and 2 if not.
        if ((changed1 and 14) == 0) {
            changed1 = changed1 or if (composer.changed(isRefreshing)) 4 else 2
        }
        // Skips only when the masked flags equal 18 and the composer allows skipping. Otherwise
        // the box is rebuilt.
        if ((changed1 and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxSize()
            // Box(modifier, contentAlignment = Alignment.Center) expanded
            composer.startReplaceableGroup(733328855)
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.Center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only on first insertion; later recompositions reuse the existing
            // node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied to the node only on insert or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // Applies the materialized modifier to the node before the child is composed.
            skippableUpdate(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val strokeWidth = StrokeWidth
            val trackWidth = ProgressIndicatorDefaults.StrokeWidth
            // Both branches get a square whose side is twice the sum of the two widths. For
            // example, 3.dp and 4.dp give a 14.dp square.
            val diameter = (strokeWidth + trackWidth) * 2
            // Each branch has its own group key, so switching branches replaces the child instead
            // of reusing its slots.
            if (isRefreshing) {
                composer.startReplaceableGroup(1801279126)
                val modifier = Modifier.size(diameter)
                RotatingGradientProgressIndicator(
                    modifier,
                    Color.Transparent,
                    Color.Transparent,
                    null,
                    trackWidth,
                    Color.Transparent,
                    0,
                    composer,
                    0,
                    110,
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1801279341)
                val state = this.state
                val modifier = Modifier.size(diameter)
                val outerChanged = this.changed
                val stateChanged = (outerChanged shr 3) and 14
                GradientProgressIndicator(
                    state,
                    modifier,
                    Color.Transparent,
                    Color.Transparent,
                    null,
                    trackWidth,
                    composer,
                    stateChanged or 8,
                    28,
                )
                composer.endReplaceableGroup()
            }
            // Closes, in this order, the content group, the node, and the two layout groups opened
            // at the top.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
