/*
 * Draws the body of a selectable row inside a ConstraintLayout: a label constrained by
 * SelectableItemLabelConstraints and, only when selected, a check image constrained through a
 * block built from the label's reference. Each pass resets the layout scope and compares its
 * helpers hash before and after. When the hash differs, it calls onHelpersChanged. Change flags
 * decide whether the body runs or the composer skips to the end of its group.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.foundation.ImageKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rendaro.wingsforlifeworldrun.R

class SelectableItemContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: Function0<Unit>,
    private val label: String,
    private val dirty: Int,
    private val selected: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((flags and 11 != 2) || !composer.skipping) {
            // The hash is captured before reset, so the check at the end can tell whether this
            // pass produced different helpers.
            val previousHelpersHashCode = scope.helpersHashCode
            scope.reset()
            val scope = scope
            // Example: with changed = 0, scopeFlags is 8; 8 and 14 is 8, not 0, so the else branch
            // keeps 8 and composer.changed(scope) is not asked.
            val scopeFlags = changed shr 3 and 112 or 8
            val scopeDirty = if (scopeFlags and 14 == 0) {
                scopeFlags or if (composer.changed(scope)) 4 else 2
            } else {
                scopeFlags
            }
            // Continuing the example, 8 and 91 is 8, not 18, so the body runs.
            if ((scopeDirty and 91 != 18) || !composer.skipping) {
                // The first reference constrains the label and the second constrains the check
                // image.
                val refs = scope.createRefs()
                val component1 = refs.component1()
                val component2 = refs.component2()
                TextKt.c(
                    label,
                    scope.constrainAs(
                        Modifier,
                        component1,
                        SelectableItemLabelConstraints
                    ),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    composer.consume(TypographyKt.a).e.merge(
                        TextStyle(
                            color = wg.b_2.i,
                            fontWeight = FontWeight.g
                        )
                    ),
                    composer,
                    dirty shr 3 and 14,
                    0,
                    32764
                )
                // The check image is composed only for the selected row; in other rows the second
                // reference gets no constraints.
                if (selected) {
                    composer.startReplaceableGroup(-3686930)
                    val invalid = composer.changed(component1)
                    var remembered = composer.rememberedValue()
                    // The image's constraint block is built from the label reference, so it is
                    // rebuilt only when that reference changes or the slot is still empty.
                    if (invalid || remembered == Composer.Empty) {
                        remembered = SelectableItemClick(component1)
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endReplaceableGroup()
                    ImageKt.a(
                        xf.a_2.G(R.drawable.selected_check, composer, 0),
                        null, scope.constrainAs(
                            Modifier,
                            component2,
                            remembered as Function1<ConstrainScope, Unit>
                        ),
                        null, null, 0.0f, null, composer, 56, 120
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }
            // A different hash means this pass changed the layout's constraint helpers, so the
            // owner is told through onHelpersChanged; equal hashes skip the call.
            if (scope.helpersHashCode != previousHelpersHashCode) {
                onHelpersChanged.invoke()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
