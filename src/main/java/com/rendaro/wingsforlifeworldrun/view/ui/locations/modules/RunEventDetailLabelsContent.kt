/*
 * Lays out one row of the event detail: up to three overlapping label images in a box, then the
 * participant count upper-cased in ThemeColors.Red, then a j1_2.b element with ThemeColors.Ink.
 * The row and the inner box are each built by the same run of composer calls: a u key, a measure
 * policy, the current locals and key hash, creating or reusing a node, the ComposeUiNode.Companion
 * setters, and then the content call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.material.s3_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.g0_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

/**
 * labels supplies the values handed to coil's p_2.a, one per image, and eventData supplies the
 * participant count.
 */
private class RunEventDetailLabelsContent(
    private val labels: List<String>,
    private val eventData: RunEventData,
) : (z0_2, h_2, Int) -> Unit {

    override fun invoke(rowScope: z0_2, composer: h_2, changed: Int) {
        if (changed and 0b1010001 == 0b10000 && composer.h()) {
            composer.C()
        } else {
            // Row with vertically centered children
            val modifier = androidx.compose.ui.g_2.a
            composer.u(693286680)
            val rowMeasurePolicy = y0_2.a(
                androidx.compose.foundation.layout.e_2.b,
                androidx.compose.ui.b_2.a_2.l,
                composer
            )
            composer.u(-1323940314)
            val rowKeyHash = androidx.compose.runtime.f_2.a(composer)
            val rowLocals = composer.m()
            val nodeFactory = ComposeUiNode.Companion.b
            val rowContent = w_2.b(modifier)
            // When composer.i() is not a d_2, f_2.c() runs and a NullPointerException is thrown,
            // so no node is created for any other kind of object.
            if (composer.i() !is androidx.compose.runtime.d_2<*>) {
                androidx.compose.runtime.f_2.c()
                throw NullPointerException()
            }
            composer.A()
            // composer.e() chooses between creating a node with nodeFactory and calling
            // composer.n(); the setters below are applied in either case.
            if (composer.e()) {
                composer.B(nodeFactory)
            } else {
                composer.n()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.e
            f3.b(composer, rowMeasurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.d
            f3.b(composer, rowLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.f
            // The key hash is written on the creating pass or when composer.v() no longer matches
            // rowKeyHash, so a repeat pass with the same hash skips v_2.a.
            if (composer.e() || composer.v() != rowKeyHash) {
                v_2.a(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            androidx.compose.animation.w_2.a(0, rowContent, d2_2.a(composer), composer, 2058660585)

            // Five labels yield three images, and an empty list becomes null, which skips the
            // whole box instead of building an empty one.
            val labels = labels.take(3).ifEmpty { null }

            // This u key pairs with the composer.H() after the let block, so it runs even when
            // labels is null.
            composer.u(1760535173)
            labels?.let { labels ->
                // Overlapping label images, each shifted 12dp to the end
                var startPadding = 0f
                composer.u(733328855)
                val boxMeasurePolicy = androidx.compose.foundation.layout.i_2.c(
                    androidx.compose.ui.b_2.a_2.b,
                    false,
                    composer
                )
                composer.u(-1323940314)
                val boxKeyHash = androidx.compose.runtime.f_2.a(composer)
                val boxLocals = composer.m()
                val boxContent = w_2.b(modifier)
                if (composer.i() !is androidx.compose.runtime.d_2<*>) {
                    androidx.compose.runtime.f_2.c()
                    throw NullPointerException()
                }
                composer.A()
                if (composer.e()) {
                    composer.B(nodeFactory)
                } else {
                    composer.n()
                }
                // Here both setter calls are folded into y2_2.a; a true result, or a changed
                // composer.v(), triggers the key-hash write.
                if (y2_2.a(composer, boxMeasurePolicy, setMeasurePolicy, composer, boxLocals, setLocals) ||
                    composer.v() != boxKeyHash
                ) {
                    v_2.a(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                androidx.compose.animation.w_2.a(0, boxContent, d2_2.a(composer), composer, 2058660585)
                composer.u(1760535376)
                // For three labels the start offsets trace as 0, 12 and 24, each passed as the
                // first padding argument of o0_2.m.
                for (label in labels) {
                    val imageModifier = c1_2.o(
                        androidx.compose.ui.draw.f_2.a(
                            o0_2.m(androidx.compose.ui.g_2.a, startPadding, 0f, 0f, 0f, 14),
                            androidx.compose.foundation.shape.h_2.a
                        ),
                        24f
                    )
                    coil.compose.p_2.a(
                        label,
                        null,
                        imageModifier,
                        null,
                        androidx.compose.ui.layout.c_2.a_2.c,
                        composer,
                        1572912,
                        952
                    )
                    // Adding after the call keeps the first image at offset 0.
                    startPadding += 12f
                }
                // s3_2.a and the following e1_2.a call with an 8f modifier from c1_2.r run only
                // inside the let, so both are absent when labels is null.
                s3_2.a(composer)
                e1_2.a(c1_2.r(androidx.compose.ui.g_2.a, 8f), composer)
            }
            composer.H()

            val textModifier = o0_2.m(androidx.compose.ui.g_2.a, 0f, 0f, 8f, 0f, 11)
            // The count is the single format argument of number_of_participants, so a count of 42
            // fills that argument with 42 before upper-casing.
            val text = androidx.compose.ui.res.g_2.b(
                R.string.number_of_participants,
                arrayOf<Any?>(eventData.event.participants.count),
                composer
            ).uppercase(Locale.getDefault())
            val typography = o1_2.c(composer).h
            TextKt.b(
                text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                g0_2.a(0, 16777214, ThemeColors.Red, 0L, 0L, 0L, null, typography, null, null, null, null),
                composer, 48, 0, 65532
            )

            androidx.compose.material.j1_2.b(
                s.c_2.a(),
                "",
                c1_2.o(androidx.compose.ui.g_2.a, 10f),
                ThemeColors.Ink,
                composer,
                3504,
                0
            )
            androidx.compose.material.k_2.a(composer)
        }
    }

}
