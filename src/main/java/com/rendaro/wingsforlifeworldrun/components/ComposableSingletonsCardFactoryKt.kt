/*
 * Holds fourteen lambdas in public mutable static fields, each built once by l0_2.E from an
 * integer key, false and a body taking a composer and an Int. Every body has the same gate: when
 * (i and 11) equals 2 and composer.s() returns true, it only calls composer.A(); otherwise it
 * emits content. Most bodies pass fixed arguments to CardFactoryKt functions, such as
 * RunResult(5000, 3000L), empty strings or no-op callbacks. lambda5, lambda7 and lambda9 instead
 * build a node inline with ColumnKt.a or RowKt.a. lambda10, lambda13 and lambda14 each pass one
 * string resource to TextKt.c. Because the fields are vars, assigning one changes what every later
 * reader gets.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import b1.m_2

import nd.l0_2

import x1.i_2

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.util.RunResult

object ComposableSingletonsCardFactoryKt {
    /**
     * Passes ResultCardContent a RunResult built from 5000 and 3000L, the flag true and a no-op
     * callback; i is used only by the gate.
     */
    @JvmField
    var lambda1 = l0_2.E(-2038095604, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            CardFactoryKt.ResultCardContent(
                RunResult(5000, 3000L),
                true, {}, composer, 432
            )
        } else {
            // Reached only when (i and 11) is 2 and composer.s() is true, so nothing is emitted on
            // this pass.
            composer.A()
        }
    }

    /**
     * Passes CardWithBackgroundImage a drawable, a title resource id, the value l0_2.q0 gives for
     * the not_reg title string, and a button label resource id, so the title and button stay ids
     * while the body does not.
     */
    @JvmField
    var lambda2 = l0_2.E(474297878, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            CardFactoryKt.CardWithBackgroundImage(
                R.drawable.home_prep_run_background,
                R.string.home_pre_race_start_run_module_run_it_out_title,
                l0_2.q0(
                    R.string.home_pre_race_not_reg__title_run,
                    composer
                ),
                R.string.home_pre_race_not_reg__button_label_run,
                0.0F, {}, composer, 196608, 16
            )
        } else {
            composer.A()
        }
    }

    /**
     * lambda3 and lambda4 take references to the private functions below, so those functions must
     * keep the (composer, Int) -> Unit shape that l0_2.E receives here.
     */
    @JvmField
    var lambda3 = l0_2.E(
        1908244780, false,
        ComposableSingletonsCardFactoryKt::currentGoalContent
    )

    @JvmField
    var lambda4 = l0_2.E(
        1449813913, false,
        ComposableSingletonsCardFactoryKt::missingGoalContent
    )

    /**
     * Applies the same gate as the fields; on the emit path it passes MissingGoalContent an empty
     * string and a no-op callback.
     */
    private fun missingGoalContent(
        composer: k0.d_2,
        i: Int,
    ): Unit {
        if ((i and 11) != 2 || !composer.s()) {
            CardFactoryKt.MissingGoalContent(
                "", {}, composer,
                54
            )
        } else {
            composer.A()
        }
        return Unit
    }

    /**
     * On the emit path it passes CurrentGoalContent an empty string, 3000, true and a no-op
     * callback; the explicit return Unit matches the Unit result of the referenced function type.
     */
    private fun currentGoalContent(
        composer: k0.d_2,
        i: Int,
    ): Unit {
        if ((i and 11) != 2 || !composer.s()) {
            CardFactoryKt.CurrentGoalContent(
                "", 3000, true, {}, composer,
                3510
            )
        } else {
            composer.A()
        }
        return Unit
    }

    /**
     * Builds its node in place instead of calling CardFactoryKt: a column modified through
     * w7.d_2.F with 30.0F, holding a title from team_medals and a description from
     * description_medals.
     */
    @JvmField
    var lambda5 = l0_2.E(1702883448, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            val companion = w0.d_2.a_2.a
            val modifier = w7.d_2.F(r7.b_2.h(companion, m_2.d, null, 2), 30.0F)
            composer.e(-1113030915)
            // The measure policy comes from Arrangement.c and the alignment w0.a_2.a_3.m, and the
            // first Updater.b call below writes it.
            val measurePolicy = ColumnKt.a(Arrangement.c, w0.a_2.a_3.m, composer, 0)
            composer.e(1376089394)
            // Density, layout direction and view configuration are read from CompositionLocalsKt
            // before the node is created, so the values written below are the ones current at this
            // point.
            val density = composer.z(CompositionLocalsKt.e)
            val layoutDirection = composer.z(CompositionLocalsKt.j)
            val viewConfiguration = composer.z(CompositionLocalsKt.n)
            val constructor = ComposeUiNode.Companion.b
            val content = LayoutKt.b(modifier)
            // Any value from composer.v() that is not a k0.c_2, null included, makes x7.a_2.y()
            // run and a NullPointerException be thrown, so nothing after this line composes.
            if (composer.v() !is k0.c_2) {
                x7.a_2.y()
                throw NullPointerException()
            }
            composer.r()
            // composer.l() decides between composer.u(constructor), which receives
            // ComposeUiNode.Companion.b, and composer.F(); exactly one of them runs before
            // composer.t().
            if (composer.l()) {
                composer.u(constructor)
            } else {
                composer.F()
            }
            composer.t()
            // The three Updater.b calls pair measurePolicy, density and layoutDirection with
            // ComposeUiNode.Companion.e, d and f in turn, so any reordering must keep each value
            // with its own member.
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, density, ComposeUiNode.Companion.d)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.f)
            // viewConfiguration goes through androidx.activity.d_2.w together with Companion.g.
            // The result becomes the first argument to the modifier content, which must be a
            // ComposableLambdaImpl for the cast to succeed.
            val skippableUpdate = androidx.activity.d_2.w(composer, viewConfiguration, ComposeUiNode.Companion.g, composer)
            (content as ComposableLambdaImpl).invoke(skippableUpdate, composer, 0)
            // The title is whatever f.a_2.i returns for the two literal strings and the value
            // androidx.activity.result.c_2.l gives from team_medals and the two integer keys.
            val title = f.a_2.i(
                "getDefault()",
                androidx.activity.result.c_2.l(
                    composer, 2058660585, 276693625,
                    R.string.account_about_you_empty_state__team_medals, composer
                ),
                "this as java.lang.String).toUpperCase(locale)"
            )
            // Only the title gets a modifier: w7.d_2.J with 10.0F in its fourth place and 7 last.
            // The description below passes null.
            val titleModifier = w7.d_2.J(companion, 0.0F, 0.0F, 0.0F, 10.0F, 7)
            val typography = TypographyKt.a
            // Title and description read different members of the same TypographyKt.a value, c and
            // e, so changing one style leaves the other unchanged.
            val titleStyle = composer.z(typography).c
            TextKt.c(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                titleStyle, composer, 48, 0, 32764
            )
            val description = l0_2.q0(R.string.account_about_you_empty_state__description_medals, composer)
            // The description style is member e merged through descriptionStyle.b with a t1.n_2
            // built from wg.b_2.i, i_2.g and the tglt font family.
            val descriptionStyle = composer.z(typography).e
            val textColor = wg.b_2.i
            val fontWeight = i_2.g
            // The font family is R.font.tglt passed through r7.b_2.c and then x7.a_2.h.
            val fontFamily = x7.a_2.h(r7.b_2.c(R.font.tglt, null, 0, 6))
            TextKt.c(
                description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                descriptionStyle.b(
                    t1.n_2(
                        textColor, 0L, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L,
                        null, null, null, null, 0L, null, 262106
                    )
                ), composer, 0, 0, 32766
            )
            // Called once after both TextKt.c calls; the skip branch reaches neither this call nor
            // the composer.e calls above.
            androidx.activity.result.c_2.u(composer)
        } else {
            composer.A()
        }
    }

    /**
     * Passes OrganizedAppRunCard null, then "title2", an empty string and a no-op callback.
     */
    @JvmField
    var lambda6 = l0_2.E(981348530, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            CardFactoryKt.OrganizedAppRunCard(
                null, "title2",
                "",
                {}, composer, 3510
            )
        } else {
            composer.A()
        }
    }

    /**
     * Builds a row whose modifier is SizeKt.h over the companion, holding the selected_check image
     * followed by the title_1_oar title.
     */
    @JvmField
    var lambda7 = l0_2.E(2022703393, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            val companion = w0.d_2.a_2.a
            val modifier = SizeKt.h(companion, 0.0F, 1)
            val verticalAlignment = w0.a_2.a_3.k
            composer.e(-1989997165)
            // Uses the same node setup as lambda5 but with RowKt.a, Arrangement.b, alignment
            // w0.a_2.a_3.k and 48 in place of 0 as the last argument.
            val measurePolicy = RowKt.a(Arrangement.b, verticalAlignment, composer, 48)
            composer.e(1376089394)
            val density = composer.z(CompositionLocalsKt.e)
            val layoutDirection = composer.z(CompositionLocalsKt.j)
            val viewConfiguration = composer.z(CompositionLocalsKt.n)
            val constructor = ComposeUiNode.Companion.b
            val content = LayoutKt.b(modifier)
            if (composer.v() !is k0.c_2) {
                x7.a_2.y()
                throw NullPointerException()
            }
            composer.r()
            if (composer.l()) {
                composer.u(constructor)
            } else {
                composer.F()
            }
            composer.t()
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, density, ComposeUiNode.Companion.d)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.f)
            val skippableUpdate = androidx.activity.d_2.w(composer, viewConfiguration, ComposeUiNode.Companion.g, composer)
            (content as ComposableLambdaImpl).invoke(skippableUpdate, composer, 0)
            // Two more composer.e keys are opened before the row's children. lambda9 repeats the
            // same pair, and its row differs only in the title resource.
            composer.e(2058660585)
            composer.e(-326682362)
            // The check image comes from xf.a_2.G on selected_check and gets null as its second
            // argument.
            ImageKt.a(
                xf.a_2.G(R.drawable.selected_check, composer, 0), null, null, null,
                null, 0.0F, null, composer, 56, 124
            )
            // The title modifier passes 11.0F as its first value with 14 last, and the title
            // follows the image in the row.
            val titleModifier = w7.d_2.J(companion, 11.0F, 0.0F, 0.0F, 0.0F, 14)
            val title = f.a_2.i(
                "getDefault()",
                l0_2.q0(R.string.account_registration_not_registered_native_mobile__title_1_oar, composer),
                "this as java.lang.String).toUpperCase(locale)"
            )
            val titleStyle = composer.z(TypographyKt.a).b
            TextKt.c(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                titleStyle, composer, 48, 0, 32764
            )
            // As in lambda5, called after the last child of the row.
            androidx.activity.result.c_2.u(composer)
        } else {
            composer.A()
        }
    }

    /**
     * Passes IndividualAppRunCard null, an empty string and a no-op callback.
     */
    @JvmField
    var lambda8 = l0_2.E(955547846, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            CardFactoryKt.IndividualAppRunCard(
                null,
                "",
                {}, composer, 438
            )
        } else {
            composer.A()
        }
    }

    /**
     * Built like lambda7 except that the title resource is title_1_iar instead of title_1_oar, so
     * a layout change to one row must be repeated in the other.
     */
    @JvmField
    var lambda9 = l0_2.E(443812848, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            val companion = w0.d_2.a_2.a
            val modifier = SizeKt.h(companion, 0.0F, 1)
            val verticalAlignment = w0.a_2.a_3.k
            composer.e(-1989997165)
            val measurePolicy = RowKt.a(Arrangement.b, verticalAlignment, composer, 48)
            composer.e(1376089394)
            val density = composer.z(CompositionLocalsKt.e)
            val layoutDirection = composer.z(CompositionLocalsKt.j)
            val viewConfiguration = composer.z(CompositionLocalsKt.n)
            val constructor = ComposeUiNode.Companion.b
            val content = LayoutKt.b(modifier)
            if (composer.v() !is k0.c_2) {
                x7.a_2.y()
                throw NullPointerException()
            }
            composer.r()
            if (composer.l()) {
                composer.u(constructor)
            } else {
                composer.F()
            }
            composer.t()
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, density, ComposeUiNode.Companion.d)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.f)
            val skippableUpdate = androidx.activity.d_2.w(composer, viewConfiguration, ComposeUiNode.Companion.g, composer)
            (content as ComposableLambdaImpl).invoke(skippableUpdate, composer, 0)
            composer.e(2058660585)
            composer.e(-326682362)
            ImageKt.a(
                xf.a_2.G(R.drawable.selected_check, composer, 0), null, null, null,
                null, 0.0F, null, composer, 56, 124
            )
            val titleModifier = w7.d_2.J(companion, 11.0F, 0.0F, 0.0F, 0.0F, 14)
            val title = f.a_2.i(
                "getDefault()",
                l0_2.q0(R.string.account_registration_not_registered_native_mobile__title_1_iar, composer),
                "this as java.lang.String).toUpperCase(locale)"
            )
            val titleStyle = composer.z(TypographyKt.a).b
            TextKt.c(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                titleStyle, composer, 48, 0, 32764
            )
            androidx.activity.result.c_2.u(composer)
        } else {
            composer.A()
        }
    }

    /**
     * A single TextKt.c call with the f.a_2.i result for title_2_iar, no modifier and style member
     * c of TypographyKt.a.
     */
    @JvmField
    var lambda10 = l0_2.E(1199836916, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            TextKt.c(
                f.a_2.i(
                    "getDefault()",
                    l0_2.q0(
                        R.string.account_registration_not_registered_native_mobile__title_2_iar, composer
                    ),
                    "this as java.lang.String).toUpperCase(locale)"
                ), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, null, composer.z(TypographyKt.a).c, composer,
                0, 0, 32766
            )
        } else {
            composer.A()
        }
    }

    /**
     * This card and SwitchLocationCard below both receive null, a no-op callback and 54.
     */
    @JvmField
    var lambda11 = l0_2.E(-1543681696, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            CardFactoryKt.RegisterCallToActionCard(
                null,
                {}, composer, 54
            )
        } else {
            composer.A()
        }
    }

    @JvmField
    var lambda12 = l0_2.E(666646352, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            CardFactoryKt.SwitchLocationCard(
                null,
                {}, composer, 54
            )
        } else {
            composer.A()
        }
    }

    /**
     * lambda13 and lambda14 differ only in resource and style: find_a_location uses member b and
     * together_for_a_good_cause uses member c.
     */
    @JvmField
    var lambda13 = l0_2.E(1816195859, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            TextKt.c(
                f.a_2.i(
                    "getDefault()",
                    l0_2.q0(
                        R.string.account_registration__find_a_location_emoji_txt_lbl,
                        composer
                    ),
                    "this as java.lang.String).toUpperCase(locale)"
                ), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, null, composer.z(TypographyKt.a).b, composer,
                0, 0, 32766
            )
        } else {
            composer.A()
        }
    }

    @JvmField
    var lambda14 = l0_2.E(-1707046633, false) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            TextKt.c(
                f.a_2.i(
                    "getDefault()",
                    l0_2.q0(
                        R.string.account_registration__together_for_a_good_cause_lbl, composer
                    ),
                    "this as java.lang.String).toUpperCase(locale)"
                ), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, null, composer.z(TypographyKt.a).c, composer,
                0, 0, 32766
            )
        } else {
            composer.A()
        }
    }
}
