/*
 * Composes one checklist row inside a constraint layout scope: the item's title in upper case, and
 * a box placed relative to that title which shows a status icon once the item is checked. The
 * title is bound by the stateless ConstrainStartToParent. The icon is bound by a ConstrainIcon
 * built from the title reference and reused through the composer until that reference changes. The
 * error icon is a vector built once and kept in a static field shared by every row. layoutScope.b
 * is captured before composing, so onRecomposed fires if composing the row changes it.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.j1_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope

import com.rendaro.wingsforlifeworldrun.R

import j2.d_2

import java.util.Locale

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

import k0.d_2 as Composer

/**
 * changedFlags is accepted but not kept as a property. The captured composer field is used only
 * for one e/K pair around the status branch, separate from the composer passed to invoke.
 */
class ChecklistItemContent(
    val layoutScope: d_2,
    changedFlags: Int,
    val onRecomposed: () -> Unit,
    val item: RaceDayReadyFactory.ChecklistItem,
    val composer: Composer,
) : (Composer, Int) -> Unit {

    /**
     * The body runs unless (changed and 0b1011) equals 2 and composer.s() is true. For example,
     * changed = 2 or 6 can take the composer.A() path, while 0, 1 or 3 always compose.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // skip when the arguments are unchanged and the composer allows skipping
        if (changed and 0b1011 != 0b10 || !composer.s()) {
            // The snapshot is taken before layoutScope.g() and every content call, so a change to
            // layoutScope.b made by any of them is seen by the final comparison.
            val previousRecompositionCount = layoutScope.b
            layoutScope.g()
            val references = layoutScope.f()
            val referenceTitle = references.a()
            val referenceIcon = references.b()
            val modifier = w0.d_2.a_2.a

            // The title uses the singleton ConstrainStartToParent, so unlike the icon it needs no
            // lambda cached per reference.
            val titleModifier = w7.d_2.J(
                layoutScope.d(modifier, referenceTitle, ConstrainStartToParent),
                0.0f,
                0.0f,
                5f,
                0.0f,
                11
            )
            // Uppercasing uses Locale.getDefault(), so case rules follow the device language; for
            // example, under Turkish a lowercase i becomes the dotted capital İ.
            TextKt.c(
                item.title.uppercase(Locale.getDefault()),
                titleModifier,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, null,
                composer.z(TypographyKt.a).e,
                composer,
                0,
                3072,
                24572
            )

            // The icon's constraint lambda is reused across runs. A new ConstrainIcon is built and
            // stored with composer.G only when composer.O(referenceTitle) is true or composer.f()
            // returns the marker Composer.a_2.b; otherwise the stored instance is passed on.
            composer.e(-3686930)
            val titleChanged = composer.O(referenceTitle)
            var constrainIcon = composer.f()
            if (titleChanged || constrainIcon == Composer.a_2.b) {
                constrainIcon = ConstrainIcon(referenceTitle)
                composer.G(constrainIcon)
            }
            composer.K()
            val iconModifier = w7.d_2.F(
                layoutScope.d(modifier, referenceIcon, constrainIcon as (ConstrainScope) -> Unit),
                2f
            )

            // This sets up the icon box: the measure policy from BoxKt.d and the three values read
            // from CompositionLocalsKt are handed to Updater.b and androidx.activity.d_2.w in this
            // order, before content.invoke.
            composer.e(-1990474327)
            val measurePolicy = BoxKt.d(w0.a_2.a_3.b, false, composer, 0)
            composer.e(1376089394)
            val density: f2.b_2 = composer.z(CompositionLocalsKt.e)
            val layoutDirection: LayoutDirection = composer.z(CompositionLocalsKt.j)
            val viewConfiguration: j1_2 = composer.z(CompositionLocalsKt.n)
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.b(iconModifier)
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
            // This call and the this.composer.K() further down both go to the constructor's
            // composer rather than the invoke parameter, so they must be edited together.
            this.composer.e(751155690)
            // While item.checked is false, nothing is drawn inside the box. When it is checked,
            // success == true shows ic_success, and both false and null fall to the error icon;
            // for example, checked = true with success = null draws the error outline.
            if (item.checked) {
                if (item.success == true) {
                    composer.e(-1307326528)
                    ImageKt.a(
                        xf.a_2.G(R.drawable.ic_success, composer, 0),
                        "",
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        56,
                        124
                    )
                    composer.K()
                } else {
                    composer.e(-1307326187)
                    // build the outlined error icon once and cache it
                    var errorOutline = y7.e_2.a
                    // y7.e_2.a is static, so the vector is built for the first error row only, and
                    // every later row and composition reuses that same object.
                    if (errorOutline == null) {
                        val builder = f1.c_2.a_2("Outlined.ErrorOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, 96)
                        val fillColor = b1.m_2.c
                        val fill = b1.d0_2(fillColor, null)
                        // The path is four runs, each begun by pathBuilder.C and ended by
                        // pathBuilder.n(). All of their points stay between 2 and 22, inside the
                        // four 24.0f values given to the builder.
                        val pathBuilder = g.l_2(1)
                        pathBuilder.C(11.0f, 15.0f)
                        pathBuilder.y(2.0f)
                        pathBuilder.F(2.0f)
                        pathBuilder.y(-2.0f)
                        pathBuilder.F(-2.0f)
                        pathBuilder.n()
                        pathBuilder.C(11.0f, 7.0f)
                        pathBuilder.y(2.0f)
                        pathBuilder.F(6.0f)
                        pathBuilder.y(-2.0f)
                        pathBuilder.A(11.0f, 7.0f)
                        pathBuilder.n()
                        pathBuilder.C(11.99f, 2.0f)
                        pathBuilder.r(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        pathBuilder.E(4.47f, 10.0f, 9.99f, 10.0f)
                        pathBuilder.r(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                        pathBuilder.D(17.52f, 2.0f, 11.99f, 2.0f)
                        pathBuilder.n()
                        pathBuilder.C(12.0f, 20.0f)
                        pathBuilder.s(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                        pathBuilder.E(3.58f, -8.0f, 8.0f, -8.0f)
                        pathBuilder.E(8.0f, 3.58f, 8.0f, 8.0f)
                        pathBuilder.E(-3.58f, 8.0f, -8.0f, 8.0f)
                        pathBuilder.n()
                        f1.c_2.a_2.c(
                            builder,
                            pathBuilder.a as List<f1.d_2>,
                            0,
                            "",
                            fill,
                            1.0f,
                            null,
                            1.0f,
                            1.0f,
                            0,
                            2,
                            1.0f,
                            0.0f,
                            0.0f,
                            0.0f,
                            14336
                        )
                        errorOutline = builder.e()
                        y7.e_2.a = errorOutline
                    }
                    IconKt.b(errorOutline, "", null, AppColors.errorColor, composer, 3120, 4)
                    composer.K()
                }
            }
            // These K and L calls mirror, in reverse order, the e calls made before the status
            // branch, starting with this.composer's. Each branch pairs its own e with a K inside
            // it, so keep the counts matched when adding calls.
            this.composer.K()
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // invoke onRecomposed if layoutScope.b changed while the content was composed
            if (layoutScope.b != previousRecompositionCount) {
                onRecomposed.invoke()
            }
        } else composer.A()
    }
}
