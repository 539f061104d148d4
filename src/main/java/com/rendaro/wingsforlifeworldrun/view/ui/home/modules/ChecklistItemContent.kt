/*
 * Renders one checklist row inside a ConstraintLayout: the uppercased title, plus a box that may
 * hold a status image or icon. Two references are created per pass. The title is placed with the
 * shared ChecklistItemIconConstraints block. The box is placed with a
 * ChecklistItemLabelConstraints built from the title's reference and remembered for as long as
 * that reference stays the same. State values title, showStatus and isComplete drive what is
 * drawn. After composing, onChanged fires only when the scope's helpersHashCode differs from its
 * value before reset.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.m
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.material.i0
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.j
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.c
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.PendingIconTint
import java.util.Locale

/**
 * Composable body run inside a ConstraintLayoutScope: scope supplies the references and
 * constrainAs, changed carries the caller's change bits, and onChanged is the layout callback. The
 * composer field is used only to open and close the innermost group around the status content.
 */
class ChecklistItemContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onChanged: () -> Unit,
    private val state: TeamScreenState,
    private val composer: Composer
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // When p2 masked with 0xb equals 2 and the composer is skipping, nothing is recomposed and
        // skipToGroupEnd moves past this content.
        if (((p2 and 0xb) != 2 || !composer.skipping)) {
            // The hash is read before reset so the check at the end can tell whether this pass
            // created different helpers.
            val integer = scope.helpersHashCode
            scope.reset()
            // Infix calls share one precedence and run left to right, so this is ((changed shr 3)
            // and 0x70) or 8; for example, changed = 0x380 gives 0x70 or 8 = 0x78.
            val changedFlags = changed shr 3 and 0x70 or 8
            val dirty = if ((changedFlags and 0xe) == 0) {
                changedFlags or (if (composer.changed(scope)) 4 else 2)
            } else {
                changedFlags
            }
            // With dirty = 0x78, masking with 0x5b gives 0x58, which is not 18, so the body runs.
            if (((dirty and 0x5b) != 18 || !composer.skipping)) {
                // The first reference is for the title text and the second is for the status box,
                // which is constrained relative to the first.
                val scope2 = scope.createRefs()
                val destinationRef = scope2.component1()
                val destinationRef2 = scope2.component2()
                val modifier = with(scope) {
                    Modifier.constrainAs(destinationRef, ChecklistItemIconConstraints.instance)
                }.m(Dp(0f), Dp(0f), Dp(5f), Dp(0f))
                val current = state.title
                // uppercase uses the device's default locale, so the casing of the title follows
                // locale rules and can differ between languages.
                val current2 = Locale.getDefault()
                TextKt.c(
                    current.uppercase(current2), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 2, null, i0.a.c(composer, 8).i(), composer, 0, 3072, 24572
                )
                // Caches the box's constraint block under this group key. A new block is built on
                // the first composition (Composer.Empty) or when the title reference changes;
                // otherwise the stored block is reused.
                composer.startReplaceableGroup(1157296644)
                val refChanged = composer.changed(destinationRef)
                var constraints = composer.rememberedValue()
                if (refChanged || constraints === Composer.Empty) {
                    constraints = ChecklistItemLabelConstraints(destinationRef)
                    composer.updateRememberedValue(constraints)
                }
                composer.endReplaceableGroup()
                // rememberedValue is untyped, so the stored block is cast back to the
                // ConstrainScope lambda that constrainAs expects.
                @Suppress("UNCHECKED_CAST")
                val boxModifier = with(scope) {
                    Modifier.constrainAs(destinationRef2, constraints as (ConstrainScope) -> Unit)
                }.i(Dp(2f))
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.h(Alignment.Companion.o(), false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(LocalDensity)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val companion = ComposeUiNode.Companion
                val constructor = companion.Constructor
                val materializer = materializerOf(boxModifier)
                // Emitting a layout node needs the composer's applier to be an Applier; otherwise
                // invalidApplier is called.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // While inserting, a new ComposeUiNode is created; on recomposition, the existing
                // node is reused and only its properties are updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // The Updater writes the measure policy, density, layout direction and view
                // configuration onto the node. The materializer then applies the box modifier.
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, companion.SetMeasurePolicy)
                updater.set(density, companion.SetDensity)
                updater.set(layoutDirection, companion.SetLayoutDirection)
                updater.set(viewConfiguration, companion.SetViewConfiguration)
                composer.enableReusing()
                materializer.invoke(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                this.composer.startReplaceableGroup(-421310740)
                // Status content appears only when showStatus is set. isComplete is compared with
                // true, so null counts as not complete and shows the pending icon. Each branch has
                // its own group key, so switching between them replaces the content.
                if (state.showStatus) {
                    if (state.isComplete == true) {
                        composer.startReplaceableGroup(1946143802)
                        ImageKt.a(
                            c.d(R.drawable.checklist_item_done, composer, 0), "", null, null, null, 0f,
                            null, composer, 56, 124
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1946144103)
                        IconKt.b(j.a(Icons.Outlined), "", null, PendingIconTint, composer, 3120, 4)
                        composer.endReplaceableGroup()
                    }
                }
                // Closing calls mirror the opening calls in reverse order, with endNode between
                // the groups that wrap the node. Removing or reordering one leaves the groups
                // unbalanced.
                this.composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
            // Helpers created during composition changed, so the layout has to be notified
            if (scope.helpersHashCode != integer) {
                onChanged.invoke()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
