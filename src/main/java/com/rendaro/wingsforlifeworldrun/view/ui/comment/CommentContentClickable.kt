/*
 * Modifier factory that turns p1 into a clickable modifier by calling k_2.b with an interaction
 * source, the enabled flag and a CommentContentClick built from commentId and onClick. The
 * interaction source is read back from p2 and is built only when p2 has none stored yet. Each of
 * the two p2.u calls is matched by a later p2.H call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.foundation.interaction.l_2
import androidx.compose.foundation.interaction.m_2
import androidx.compose.foundation.k_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.g_2
import kotlin.jvm.internal.Lambda

class CommentContentClickable(
        val enabled: Boolean,
        val commentId: String?,
        val onClick: (commentId: String) -> Unit
    ) : Lambda<g_2>(3), (g_2, h_2, Int) -> g_2 {
        override fun invoke(p1: g_2, p2: h_2, p3: Int): g_2 {
            p2.u(965872304)
            p2.u(-492369756)
            var interactionSource = p2.v()
            // A fresh source comes from l_2.a() and goes to p2.o only when the value read is
            // identical to the h_2.a_2.b marker. Otherwise the stored value is used, and the cast
            // to m_2 throws ClassCastException if it is not one.
            if (interactionSource === h_2.a_2.b) {
                interactionSource = l_2.a()
                p2.o(interactionSource)
            }
            p2.H()
            val clickable = k_2.b(
                p1,
                interactionSource as m_2,
                null,
                enabled,
                null,
                CommentContentClick(commentId, onClick),
                24
            )
            p2.H()
            return clickable
        }
    }
