/*
 * Draws one map cluster as a composable: the icon given by iconResId, with the string from
 * cluster.a() laid over it. The box layout is built by hand against the Composer, so the group,
 * node and content calls must keep their order. The text style is built from textColor and the
 * value from u_2.d(12), on top of a base style read through o1_2.c(composer).
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.g0_2

import com.google.maps.android.clustering.Cluster
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MapClusterItem

internal class ClusterItemRenderer(
    private val iconResId: Int,
    changedFlags: Int,
    private val textColor: Long
) : (Cluster<MapClusterItem>, Composer, Int) -> kotlin.Unit {
    public override fun invoke(cluster: Cluster<MapClusterItem>, composer: Composer, unusedParameter1400: Int) {
        // Box layout: the cluster icon with the item count drawn on top
        val alignment = androidx.compose.ui.b_2.a_2.f
        composer.u(733328855)
        val modifier = Modifier
        val measurePolicy = androidx.compose.foundation.layout.i_2.c(alignment, false, composer)
        composer.u(-1323940314)
        val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
        val localMap = composer.m()
        val constructor = ComposeUiNode.Companion.b
        val skippableContent = w_2.b(modifier)
        if (composer.i() !is androidx.compose.runtime.d_2<*>) {
            androidx.compose.runtime.f_2.c()
        }
        composer.A()
        if (composer.e()) {
            composer.B(constructor)
        } else {
            composer.n()
        }
        f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
        f3.b(composer, localMap, ComposeUiNode.Companion.d)
        val setCompositeKeyHash = ComposeUiNode.Companion.f
        // The next line runs when composer.e() is true or when the value from composer.v() differs
        // from compositeKeyHash; an unchanged hash on a later pass skips it.
        if (composer.e() || composer.v() != compositeKeyHash) {
            androidx.compose.animation.v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.animation.w_2.a(0, skippableContent, d2_2.a(composer), composer, 2058660585)
        // The icon is emitted before the text, so the text is drawn on top of it in the box.
        d0_2.a(androidx.compose.ui.res.d_2.a(iconResId, composer), null, null, null, null, 0.0f, null, composer, 56, 124)
        val textModifier = o0_2.m(modifier, 0.0f, 0.0f, 0.0f, 2, 7)
        // Whatever cluster.a() returns is shown through toString(), so a value of 12 is drawn as
        // the text "12".
        val text = cluster.a().toString()
        val baseStyle = o1_2.c(composer).l
        val textStyle = g0_2.a(0, 16777212, textColor, androidx.compose.ui.unit.u_2.d(12), 0L, 0L, null, baseStyle, null, null, null, null)
        TextKt.b(text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65532)
        androidx.compose.material.k_2.a(composer)
    }
}
