/*
 * Draws one full-width row that holds the event logo, an arrow icon and the runtastic logo. Both
 * logos share one size of 52, a shadow of 4 and a rounded shape of 16. The row is set up in a
 * fixed order before any child is drawn. First the measure policy comes from the arrangement and
 * the vertical alignment. Then a node is created or reused, the measure policy and local map are
 * written to it, and the key hash is checked. The children are drawn only after that, and
 * k_2.a(composer) runs last.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.a1_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.rendaro.wingsforlifeworldrun.R

// Row with the event logo, an arrow and the Runtastic logo.
internal object ComposableSingletonsAdidasPartnerCardKt1 : Function3<q_2, h_2, Int, Unit> {
    override fun invoke(
        scope: q_2,
        composer: h_2,
        changed: Int
    ) {
        // The body is skipped only when the masked flags are exactly 16 and composer.h() is true.
        // For example, changed = 0x10 gives 0x10 and 0x51 = 16, so the body is skipped. changed =
        // 0x11 gives 17, so the row is drawn.
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            val runtimeMarker = m_2.a
            val modifier = Modifier.a
            val fillMaxWidth = c1_2.f(modifier)
            val dpUnits = androidx.compose.ui.unit.h_2.b
            // Of the four padding values, only the second one, 24, is nonzero. The last argument
            // is passed as given.
            val paddedModifier =
                o0_2.m(fillMaxWidth, 0.0f, 24f, 0.0f, 0.0f, 13)
            val centerVertically = androidx.compose.ui.b_2.a_2.l
            val horizontalArrangement = androidx.compose.foundation.layout.e_2.f
            composer.u(693286680)
            // The measure policy must exist before the node, because f3.b writes it into that node
            // further down.
            val measurePolicy = y0_2.a(horizontalArrangement, centerVertically, composer)
            composer.u(-1323940314)
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
            val localMap = composer.m()
            val nodeFactory = ComposeUiNode.Companion.b
            val rowContent = androidx.compose.ui.layout.w_2.b(paddedModifier)
            // If the composer's i() is not a d_2, f_2.c() runs and a NullPointerException ends
            // this call before any node is made.
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
                throw NullPointerException()
            }
            composer.A()
            // When composer.e() is true, a new node is made from nodeFactory. Otherwise
            // composer.n() runs on the existing one.
            if (composer.e()) {
                composer.B(nodeFactory)
            } else {
                composer.n()
            }
            f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            f3.b(composer, localMap, ComposeUiNode.Companion.d)
            val keyHashSetter = ComposeUiNode.Companion.f
            // The key hash is written on the first pass or when the stored value differs. When the
            // hash is unchanged on a later pass, this write is skipped.
            if (composer.e() || composer.v() != compositeKeyHash) {
                androidx.compose.animation.v_2.a(compositeKeyHash, composer, compositeKeyHash, keyHashSetter)
            }
            androidx.compose.animation.w_2.a(0, rowContent, d2_2.a(composer), composer, 2058660585)
            val rowScope = a1_2.a
            // These three values are shared by both logos, so the two images stay the same size
            // and shape.
            val logoSize = 52f
            val shadowElevation = 4f
            val cornerRadius = 16f
            val sizedModifier = c1_2.o(modifier, logoSize)
            val wingsLogoModifier = androidx.compose.ui.draw.r_2.a(
                sizedModifier,
                shadowElevation,
                androidx.compose.foundation.shape.h_2.c(cornerRadius),
                false,
                28
            )
            val wingsLogo = androidx.compose.ui.res.d_2.a(R.drawable.wflwr_logo, composer)
            // The event logo is drawn with a null second argument and with c_2.a_2.c as its fifth
            // argument.
            d0_2.a(
                wingsLogo,
                null,
                wingsLogoModifier,
                null,
                androidx.compose.ui.layout.c_2.a_2.c, 0.0f, null,
                composer,
                24632,
                104
            )
            // The arrow sits between the logos, with 18 passed to o0_2.i.
            val arrowModifier = o0_2.i(modifier, 18f)
            androidx.compose.material.j1_2.a(
                androidx.compose.ui.res.d_2.a(R.drawable.ic_arrow_right, composer),
                null,
                arrowModifier,
                0L,
                composer,
                440,
                8
            )
            // The modifier chain is rebuilt with the same size, shadow and shape as the first
            // logo.
            val runtasticLogoModifier = androidx.compose.ui.draw.r_2.a(
                c1_2.o(modifier, logoSize),
                shadowElevation,
                androidx.compose.foundation.shape.h_2.c(cornerRadius),
                false,
                28
            )
            // Unlike the event logo, this image passes null as its fifth argument and uses the
            // trailing values 56 and 120.
            d0_2.a(
                androidx.compose.ui.res.d_2.a(R.drawable.runtastic_logo, composer),
                null,
                runtasticLogoModifier,
                null,
                null, 0.0f, null,
                composer,
                56,
                120
            )
            // This call runs after all three children have been drawn.
            androidx.compose.material.k_2.a(composer)
        }
    }
}
