/*
 * Builds a node from nodeFactory, a measure policy, the composer's local map and a composite key
 * hash. Inside it, a FilterNameSetter is passed as the click handler to i1_2.a along with
 * `ComposableSingletons$LocationsScreenKt`.c. When either applied-filter collection in
 * LocationsTabData is non-empty, a nested node with a ThemeColors.Red background modifier is built
 * by the same steps, and an icon is passed to d0_2.b inside it. The nested node reuses nodeFactory
 * and the ComposeUiNode setters taken from the outer block.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.r_2
import androidx.compose.animation.v_2
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.material.i1_2
import androidx.compose.material.s3_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class FilterTabsContent(
    private val filterName: MutableState<String>,
    private val selectedTab: d1_2,
    private val state: LocationsTabData,
) : Function3<r_2, h_2, Int, Unit> {
    override fun invoke(scope: r_2, composer: h_2, changed: Int) {
        composer.u(733328855)
        val modifier = androidx.compose.ui.g_2.a
        val defaultAlignment = androidx.compose.ui.b_2.a_2.b
        val measurePolicy = androidx.compose.foundation.layout.i_2.c(defaultAlignment, false, composer)
        composer.u(-1323940314)
        val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
        val localMap = composer.m()
        val nodeFactory = ComposeUiNode.Companion.b
        val content = w_2.b(modifier)
        // If composer.i() is not a d_2, f_2.c() runs and a NullPointerException ends the call
        // before any node setup.
        if (composer.i() !is androidx.compose.runtime.d_2) {
            androidx.compose.runtime.f_2.c()
            throw NullPointerException()
        }
        composer.A()
        // composer.e() picks between B(nodeFactory) and n(); the same test later forces the key
        // hash setter.
        if (composer.e()) {
            composer.B(nodeFactory)
        } else {
            composer.n()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.e
        // The measure policy is applied first and the local map second, each paired with its own
        // ComposeUiNode setter.
        f3.b(composer, measurePolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.Companion.d
        f3.b(composer, localMap, setLocalMap)
        val setKeyHash = ComposeUiNode.Companion.f
        // The hash setter is skipped only when composer.e() is false and composer.v() already
        // equals compositeKeyHash.
        if (composer.e() || composer.v() != compositeKeyHash) {
            v_2.a(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        content.invoke(d2_2.a(composer), composer, 0)
        composer.u(2058660585)
        val layoutScope = androidx.compose.foundation.layout.l_2.a

        // remembered click handler, recreated when either state changes
        composer.u(511388516)
        val inputsChanged = composer.I(filterName) or composer.I(selectedTab)
        var onClick = composer.v()
        // The stored value is compared by identity with h_2.a_2.b, so a handler is built on the
        // first pass as well as on input changes.
        if (inputsChanged || onClick === androidx.compose.runtime.h_2.a_2.b) {
            // selectedTab is a d1_2 here, and FilterNameSetter takes it as its MutableIntState.
            onClick = FilterNameSetter(selectedTab, filterName)
            composer.o(onClick)
        }
        composer.H()
        @Suppress("UNCHECKED_CAST")
        i1_2.a(
            onClick as () -> Unit,
            o0_2.m(modifier, 0f, 0f, 7f, 0f, 11),
            false,
            null,
            `ComposableSingletons$LocationsScreenKt`.c,
            composer,
            24624,
            12
        )

        composer.u(-1370562799)
        // The badge needs only one non-empty collection; for example, no run-event filters and one
        // meetup filter still shows it.
        if (!state.runEventsAppliedFilters.isEmpty() || !state.meetupsAppliedFilters.isEmpty()) {
            val badgeModifier = layoutScope.c(
                o0_2.m(
                    androidx.compose.foundation.c_2.b(
                        c1_2.o(o0_2.m(modifier, 0f, 8f, 18f, 0f, 9), 16f),
                        ThemeColors.Red,
                        androidx.compose.foundation.shape.h_2.a
                    ),
                    0f, 1f, 0f, 0f, 13
                ),
                androidx.compose.ui.b_2.a_2.d
            )
            // Receives the same two integers and defaultAlignment that the outer block used at its
            // start.
            val badgeMeasurePolicy =
                androidx.compose.material.j_2.a(composer, 733328855, defaultAlignment, false, composer, -1323940314)
            val badgeKeyHash = androidx.compose.runtime.f_2.a(composer)
            val badgeLocalMap = composer.m()
            val badgeContent = w_2.b(badgeModifier)
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(nodeFactory)
            } else {
                composer.n()
            }
            // y2_2.a takes the measure policy, the local map and their setters together; its
            // result is or-ed with the key hash check.
            if (y2_2.a(composer, badgeMeasurePolicy, setMeasurePolicy, composer, badgeLocalMap, setLocalMap) ||
                composer.v() != badgeKeyHash
            ) {
                v_2.a(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
            }
            badgeContent.invoke(d2_2.a(composer), composer, 0)
            composer.u(2058660585)
            // The icon modifier uses b_2.a_2.f, while the badge modifier uses b_2.a_2.d.
            val iconModifier = layoutScope.c(c1_2.o(modifier, 12f), androidx.compose.ui.b_2.a_2.f)
            val icon = u.d_2.a()
            d0_2.b(icon, "", iconModifier, null, 0f, b0_2.a_2.a(b0_2.b, a0_2.f), composer, 1572912, 56)
            androidx.compose.material.k_2.a(composer)
        }
        // Runs whether or not the badge branch was taken.
        s3_2.a(composer)
    }
}
