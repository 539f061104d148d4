/*
 * Five public mutable fields hold lambdas built by l0_2.E, and all five are gated on (i and 11)
 * and composer.s(). Three pass icons to IconKt.b with wg.b_2.k. searchPlaceholderLambda passes the
 * your_team_search_members__text string to TextKt.c, and cancelButtonLambda passes
 * your_team_cancel to TextFieldFactoryKt.StyledText. Both text styles come from n_2.a, applied to
 * a TypographyKt.a member with i_2.g and with 262138 as the last argument.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt

import bi.e_2
import bi.l_2

import nd.l0_2

import t1.n_2

import x1.i_2

import com.rendaro.wingsforlifeworldrun.R

object ComposableSingletonsTextFieldFactoryKt {
    /**
     * Passes IconKt.b the vector from s7.b_2.q(qb.a_2.c), an empty description and SizeKt.m at
     * 20.0F. trailingIconLambda passes identical arguments, so both produce the same icon.
     */
    @JvmField
    var searchIconLambda =
        l0_2.E(1311057651, false) { composer: k0.d_2, i: Int ->
            if ((i and 11) != 2 || !composer.s()) {
                IconKt.b(
                    s7.b_2.q(qb.a_2.c),
                    "",
                    SizeKt.m(w0.d_2.a_2.a, 20.0F),
                    wg.b_2.k,
                    composer,
                    3504,
                    0
                )
            } else {
                composer.A()
            }
        }

    @JvmField
    var searchPlaceholderLambda =
        l0_2.E(-842328427, false) { composer: k0.d_2, i: Int ->
            if ((i and 11) != 2 || !composer.s()) {
                // The style is member e of TypographyKt.a passed through n_2.a with wg.b_2.k and
                // i_2.g.
                TextKt.c(
                    l0_2.q0(
                        R.string.your_team_search_members__text, composer
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    n_2.a(
                        composer.z(TypographyKt.a).e,
                        wg.b_2.k,
                        0L,
                        i_2.g,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        262138
                    ),
                    composer,
                    0,
                    0,
                    32766
                )
            } else {
                composer.A()
            }
        }

    @JvmField
    var clearIconLambda =
        l0_2.E(210708340, false) { composer: k0.d_2, i: Int ->
            if ((i and 11) != 2 || !composer.s()) {
                // Unlike the two search icons, this one takes its vector from l_2.n(e_2.a) and
                // passes a null modifier with 4 as the last argument.
                IconKt.b(
                    l_2.n(e_2.a),
                    "",
                    null,
                    wg.b_2.k,
                    composer,
                    3120,
                    4
                )
            } else {
                composer.A()
            }
        }

    /**
     * Uses the same arguments as searchIconLambda: s7.b_2.q(qb.a_2.c), 20.0F and wg.b_2.k.
     */
    @JvmField
    var trailingIconLambda =
        l0_2.E(-1140047687, false) { composer: k0.d_2, i: Int ->
            if ((i and 11) != 2 || !composer.s()) {
                IconKt.b(
                    s7.b_2.q(qb.a_2.c),
                    "",
                    SizeKt.m(w0.d_2.a_2.a, 20.0F),
                    wg.b_2.k,
                    composer,
                    3504,
                    0
                )
            } else {
                composer.A()
            }
        }

    @JvmField
    var cancelButtonLambda =
        l0_2.E(-882207367, false) { composer: k0.d_2, i: Int ->
            if ((i and 11) != 2 || !composer.s()) {
                // StyledText gets the cancel string, null in its second place and a style from
                // member k of TypographyKt.a with wg.b_2.i and i_2.g. The placeholder uses member
                // e with wg.b_2.k instead.
                TextFieldFactoryKt.StyledText(
                    l0_2.q0(
                        R.string.your_team_cancel, composer
                    ),
                    null,
                    n_2.a(
                        composer.z(TypographyKt.a).k,
                        wg.b_2.i,
                        0L,
                        i_2.g,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        262138
                    ),
                    composer,
                    0,
                    2
                )
            } else {
                composer.A()
            }
        }
}
