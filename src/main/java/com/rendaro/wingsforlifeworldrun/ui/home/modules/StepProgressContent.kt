/*
 * Draws a step progress bar: an indicator filled to the animated fraction progress / steps, with a
 * colored block at each interior step boundary. Blocks come from one layoutScope.e() reference per
 * step, with the last reference dropped, and each gets two layoutScope.a values just either side
 * of its fraction. Each block's ConstrainBlock is reused through the composer until
 * composer.O(block) reports a change. As in the other scope contents, layoutScope.b is compared
 * before and after composing so that onRecomposed fires when it moves.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.j1_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope

import j2.d_2

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

import k0.d_2 as Composer

/**
 * changedFlags is taken but not kept. color is the Long passed to r7.b_2.h for every block,
 * separate from the AppColors used by the indicator.
 */
class StepProgressContent(
    val layoutScope: d_2,
    changedFlags: Int,
    val onRecomposed: () -> Unit,
    val steps: Int,
    val progress: Int,
    val color: Long,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // skip when the arguments are unchanged and the composer allows skipping
        if (changed and 0b1011 != 0b10 || !composer.s()) {
            val previousRecompositionCount = layoutScope.b
            layoutScope.g()

            // steps must be at least 1. With 0, the list is empty, lastIndex is -1 and subList(0,
            // -1) throws; a negative count fails inside List itself.
            val blocks = List(steps) {
                layoutScope.e()
            }.let { references ->
                val distance = (1.0f / steps)
                // For example, steps = 4 gives distance 0.25, four references and subList(0, 3).
                // That yields three blocks at 0.25, 0.5 and 0.75, with barriers at 0.245/0.255,
                // 0.495/0.505 and 0.745/0.755. steps = 1 yields no blocks.
                references.subList(0, references.lastIndex)
                    .mapIndexed { index, column ->
                        val barrier = distance * (index + 1)
                        RaceDayReadyFactory.Block(
                            ref = column,
                            leftBarrier = layoutScope.a(barrier - 0.005f),
                            rightBarrier = layoutScope.a(barrier + 0.005f),
                        )
                    }
            }

            // The fraction is not clamped here: progress 3 of 4 gives 0.75, progress above steps
            // gives a value over 1, and negative progress gives a value below 0.
            val progressFraction = progress.toFloat() / steps
            // The fraction passes through AnimateAsStateKt.b, and the bar gets the current value
            // of the returned t.d_2, read as a Number, rather than progressFraction itself.
            val percentage = ((AnimateAsStateKt.b(
                progressFraction, f0.d0_2.c, 0.0f, null, composer, 0, 12
            ) as t.d_2<*>).value as Number).toFloat()

            val modifier = w0.d_2.a_2.a
            // barHeight feeds both the box modifier and the indicator's size, so one edit changes
            // both.
            val barHeight = 10f
            val boxModifier = x7.a_2.j(SizeKt.s(modifier, null, false, 3), c0.g_2.b(barHeight))

            composer.e(-1990474327)
            val measurePolicy = BoxKt.d(w0.a_2.a_3.b, false, composer, 0)
            composer.e(1376089394)
            val density: f2.b_2 = composer.z(CompositionLocalsKt.e)
            val layoutDirection: LayoutDirection = composer.z(CompositionLocalsKt.j)
            val viewConfiguration: j1_2 = composer.z(CompositionLocalsKt.n)
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.b(boxModifier)
            if (composer.v() !is k0.c_2) {
                x7.a_2.y()
            }
            composer.r()
            if (composer.l()) {
                composer.u(factory)
            } else {
                composer.F()
            }
            composer.t()
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, density, ComposeUiNode.Companion.d)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.f)
            val updater = androidx.activity.d_2.w(composer, viewConfiguration, ComposeUiNode.Companion.g, composer)
            content.invoke(updater, composer, 0)
            composer.e(2058660585)
            composer.e(-1253629305)
            // The indicator draws percentage using AppColors.progressColor over
            // AppColors.progressBackgroundColor.
            ProgressIndicatorKt.b(
                percentage,
                SizeKt.i(SizeKt.h(modifier, 0.0f, 1), barHeight),
                AppColors.progressColor,
                AppColors.progressBackgroundColor,
                composer,
                3504,
                0
            )
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // blocks.map is used only for its calls. Each block becomes a box whose modifier comes
            // from r7.b_2.h with color, positioned through its reused ConstrainBlock, and composed
            // after the indicator box.
            blocks.map { block ->
                val blockModifier = w0.d_2.a_2.a
                val ref = block.ref
                composer.e(-3686930)
                val blockChanged = composer.O(block)
                var constrain = composer.f()
                if (blockChanged || constrain == Composer.a_2.b) {
                    constrain = ConstrainBlock(block)
                    composer.G(constrain)
                }
                composer.K()
                BoxKt.a(
                    r7.b_2.h(
                        layoutScope.d(blockModifier, ref, constrain as (ConstrainScope) -> Unit),
                        color,
                        null,
                        2
                    ),
                    composer,
                    0
                )
            }

            // invoke onRecomposed if layoutScope.b changed while the content was composed
            if (layoutScope.b != previousRecompositionCount) {
                onRecomposed.invoke()
            }
        } else composer.A()
    }
}
