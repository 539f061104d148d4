/*
 * Supplies the content of a place search control as a composable lambda that takes a scope, the
 * composer and change flags. When that content is not skipped, it emits a layout with three parts:
 * a hint-coloured element built from u.r_2, a text label for the optional captured Place, and a
 * part passed to q_2.d along with whether a place is set. The label and its colour both come from
 * the captured place, so showing a different place needs a new instance.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.a1_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.y_2
import androidx.compose.ui.text.g0_2
import com.google.android.libraries.places.api.model.Place
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

@Suppress("RepeatedModifierInJetpackComposeJs")
internal class PlaceSearchContentLambda(
    private val place: Place?
) : Function3<z0_2, h_2, Int, Unit> {
    @Suppress("ComplexMethod", "ComplexCondition", "MultipleEmitters", "ModifierReused", "INVISIBLE_MEMBER")
    override fun invoke(
        outlinedButtonScope: z0_2,
        composer: h_2,
        flags: Int
    ) {
        // Nothing changed and the composer may skip: keep the previous content
        if ((flags and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            val modifier = androidx.compose.ui.g_2.a
            val rowModifier = c1_2.c(modifier)
            val verticalAlignment = androidx.compose.ui.b_2.a_2.l
            composer.u(693286680)
            val measurePolicy = y0_2.a(androidx.compose.foundation.layout.e_2.b, verticalAlignment, composer)
            composer.u(-1323940314)
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
            val localMap = composer.m()
            val factory = ComposeUiNode.Companion.b
            val skippableContent = w_2.b(rowModifier)
            // If composer.i() is not a d_2, f_2.c() runs and a NullPointerException is thrown, so
            // nothing after this check is emitted.
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(factory)
            } else {
                composer.n()
            }
            f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            f3.b(composer, localMap, ComposeUiNode.Companion.d)
            val setCompositeKeyHash = ComposeUiNode.Companion.f
            // compositeKeyHash goes to v_2.a only when composer.e() is true or composer.v()
            // returns a different value, so an unchanged hash skips the call.
            if (composer.e() || composer.v() != compositeKeyHash) {
                v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, skippableContent, d2_2.a(composer), composer, 2058660585)
            val rowScope = a1_2.a

            val hintColor = ThemeColors.hintColor
            androidx.compose.material.j1_2.b(u.r_2.a(), "", null, hintColor, composer, 3120, 4)

            val textModifier = o0_2.m(rowScope.c(modifier, 1.0f, true), 8f, 0.0f, 0.0f, 0.0f, 14)
            // Takes the first non-null of these: the display name, then the formatted address,
            // then the location's a and b joined by a comma. A null place, or one with none of
            // these, gives null. Example: a place with no display name but an address uses the
            // address.
            val placeText = place?.displayName
                ?: place?.formattedAddress
                ?: place?.location?.let { location ->
                    "${location.a},${location.b}"
                }
            composer.u(-2037901309)
            val text = placeText ?: androidx.compose.ui.res.g_2.a(R.string.search_poi, composer)
            composer.H()
            val style = o1_2.c(composer).i
            // Only the colour depends on place, not the text: a non-null place whose label fields
            // are all null shows the search_poi resource text in textColor.
            val textColor = if (place != null) ThemeColors.textColor else hintColor
            TextKt.b(
                text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                g0_2.a(0, 16777210, textColor, 0L, 0L, 0L, null, style, null, y_2.g, null, null),
                composer, 0, 0, 65532
            )

            // The first argument is true only while a place is set, and the two transitions come
            // from EnterExitTransitionKt.c and .d.
            androidx.compose.animation.q_2.d(
                place != null,
                null,
                EnterExitTransitionKt.c(null, 3),
                EnterExitTransitionKt.d(null, 3),
                null,
                `ComposableSingletons$LocationsScreenKt`.i,
                composer,
                200064,
                18
            )
            androidx.compose.material.k_2.a(composer)
        }
    }
}
