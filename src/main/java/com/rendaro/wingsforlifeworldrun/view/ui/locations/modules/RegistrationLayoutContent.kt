/*
 * Draws one registration row in a constraint layout: an icon, a title text and a clickable action
 * label. Each is tied to a reference from `layout.h()` through constraint blocks in this package.
 * The title block, the action block and the click handler are each stored with `composer.o` and
 * read back through `composer.v()`. Each is rebuilt only when one of its keys changes or the slot
 * holds `h_2.a_2.b`. After drawing, it compares `layout.b` with the value read before
 * `layout.i()`, and hands `onReset` to `i0_2.h` only when the two differ.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.material.TextKt
import androidx.compose.material.j1_2
import androidx.compose.material.o1_2
import androidx.compose.material.x_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.vector.c_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.l_2
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal class RegistrationLayoutContent(
    private val visibilityState: f1_2<Unit>,
    private val layoutScope: l_2,
    unused: Int,
    private val onReset: () -> Unit,
    private val icon: c_2,
    private val changedFlags: Int,
    private val text: String,
    private val actionText: String?,
    private val onClick: (() -> Unit)?,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 11) == 2 && composer.h()) {
            composer.C()
        } else {
            visibilityState.value = Unit
            val layout = layoutScope
            // This is read before `layout.i()` and before any child is drawn, so the check at the
            // end can tell whether `layout.b` changed during this pass.
            val layoutRevision = layout.b
            layout.i()
            val refs = layout.h()
            val titleRef = refs.a()
            val bodyRef = refs.b()
            val actionRef = refs.c()

            val modifier = g_2.a
            val iconModifier = l_2.f(modifier, titleRef, RegistrationIconConstraints)

            val tint = ThemeColors.Ink
            // For example, `changedFlags` = 6 gives (6 and 14) or 3120, which is 3126.
            j1_2.b(icon, null, iconModifier, tint, composer, (changedFlags and 14) or 3120, 0)

            // Title
            composer.u(511388516)
            // Kotlin's `or` evaluates both sides, so `composer.I` runs for both `titleRef` and
            // `text` on every pass, even when the first call already returned true.
            val changedTitle = composer.I(titleRef)
            val changedTitleText = composer.I(text) or changedTitle
            var titleLambda = composer.v()
            if (changedTitleText || titleLambda === h_2.a_2.b) {
                titleLambda = RegistrationTitleConstraints(titleRef, text)
                composer.o(titleLambda)
            }
            composer.H()
            // The title text is attached to `bodyRef`, while its constraint block reads
            // `titleRef`, the icon's reference. The text is therefore placed against the icon.
            val titleModifier = l_2.f(modifier, bodyRef, titleLambda as Function1<d_2, Unit>)
            val titleStyle = o1_2.c(composer).i
            TextKt.b(text, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, (changedFlags shr 3) and 14, 0, 65532)

            val titleSpacer = c1_2.i(modifier, 0.0f, 28f, 1)

            // Action button
            val keys = arrayOf(bodyRef, titleRef, actionText, onClick)
            composer.u(-568225417)
            var changedKeys = false
            for (key in keys) {
                changedKeys = changedKeys or composer.I(key)
            }
            var bodyLambda = composer.v()
            if (changedKeys || bodyLambda === h_2.a_2.b) {
                // The arguments are passed as (`bodyRef`, `titleRef`), so the block's field named
                // `titleRef` holds `bodyRef` here. Its first call therefore uses `bodyRef.f`, and
                // its offset-12 link uses `titleRef.e`.
                bodyLambda = RegistrationBodyConstraints(bodyRef, titleRef, actionText, onClick)
                composer.o(bodyLambda)
            }
            composer.H()
            val actionModifier = l_2.f(titleSpacer, actionRef, bodyLambda as Function1<d_2, Unit>)
            val actionPadding = o0_2.c(4f, 0.0f, 2)
            composer.u(1157296644)
            val changedClick = composer.I(onClick)
            var clickLambda = composer.v()
            if (changedClick || clickLambda === h_2.a_2.b) {
                clickLambda = RegistrationActionClick(onClick)
                composer.o(clickLambda)
            }
            composer.H()
            x_2.c(
                clickLambda as Function0<Unit>,
                actionModifier,
                null,
                actionPadding,
                b_2.b(composer, -1090273695, RegistrationActionLabel(actionText)),
                composer,
                905969664,
                252
            )

            if (layout.b != layoutRevision) {
                i0_2.h(onReset, composer)
            }
        }
    }

}
