/*
 * Emits a full-size box node whose modifier adds NoRippleClickableModifier with enabled false and
 * a background from a0_2.c at 0.9f, with content aligned to center. Depending on composer.e(),
 * composer.B(constructor) or composer.n() is called, and the node then gets the measure policy,
 * local map and key hash. Inside the box, the caller's content runs first and the close button,
 * wired to onDismiss and placed through boxScope.c, comes after it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.material.i1_2
import androidx.compose.material.j_2
import androidx.compose.material.k_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l1_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.layout.m0_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode

/**
 * Full-screen overlay: a dimmed box that swallows clicks, shows the content centered
 * and a close button that calls [onDismiss].
 */
internal class ShowImageFullScreenContent(
    private val content: Function2<h_2, Int, Unit>,
    private val changed: Int,
    private val onDismiss: Function0<Unit>,
) : Function2<h_2, Int, Unit> {

    override fun invoke(
        composer: h_2,
        i: Int,
    ) {
        val flag = i
        // i masked with 11 must equal 2 for the skip, so i = 3 always renders.
        if ((flag and 11) == 2 && composer.h()) {
            composer.C()
        } else {
            val companion = androidx.compose.ui.g_2.a
            val composed = androidx.compose.ui.f_2.b(
                c1_2.d(companion),
                NoRippleClickableModifier(false)
            )
            val fillMaxSize = androidx.compose.foundation.c_2.c(
                composed,
                a0_2.c(a0_2.c, 0.9f)
            )
            val rCenter = androidx.compose.ui.b_2.a_2.f
            val measurePolicy: m0_2 = j_2.a(composer, 733328855, rCenter, false, composer, -1323940314)
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
            val localMap: l1_2 = composer.m()
            val constructor = ComposeUiNode.Companion.b
            val materializer = w_2.b(fillMaxSize)
            // If composer.i() is not a d_2, f_2.c() is called and a NullPointerException is
            // thrown, so nothing below runs.
            if (composer.i() !is androidx.compose.runtime.d_2<*>) {
                androidx.compose.runtime.f_2.c()
                throw NullPointerException()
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
            // The key hash goes through v_2.a when composer.e() is true or composer.v() differs
            // from compositeKeyHash.
            if (composer.e() || composer.v() != compositeKeyHash) {
                v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, materializer, d2_2.a(composer), composer, 2058660585)
            val boxScope = l_2.a
            // content gets (changed shr 3) and 0xe, so changed = 20 gives 2. The close button gets
            // (changed and 0xe) or 0x6000, which for 20 is 0x6004.
            content.invoke(composer, (changed shr 3) and 0xe)
            val closeModifier = boxScope.c(companion, androidx.compose.ui.b_2.a_2.d)
            i1_2.a(
                onDismiss,
                closeModifier,
                false,
                null,
                `ComposableSingletons$UserProfileScreenKt`.lambda_2,
                composer,
                (changed and 0xe) or 0x6000,
                12
            )
            k_2.a(composer)
        }
    }
}
