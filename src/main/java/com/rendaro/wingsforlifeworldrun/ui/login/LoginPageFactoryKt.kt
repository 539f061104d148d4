/*
 * Holds eight public mutable lambdas, each made by passing a number, false and a block taking a
 * composer and an Int to l0_2.E. Each block first checks the Int against the mask 0xb and calls
 * composer.s(). If that check does not lead to composer.A(), the block draws one item: a "SAVE"
 * Text, a logo Image from ic_wflwr_logo_positive, or an ActionButton. The last two fields draw
 * nothing. The fields come in pairs whose bodies match and differ only in the number given to E,
 * and no field reads another.
 */
package com.rendaro.wingsforlifeworldrun.ui.login

import ai.p
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import k0.d_2
import nd.l0_2
import qh.e_2
import xf.a_2

object `ComposableSingletons$LoginPageFactoryKt` {
    public var saveTextLambda: p<d_2, Int, e_2> =
        l0_2.E(
            -1002979493, false
        ) { composer: d_2, i: Int ->
            if ((i and 0xb) == 2 && composer.s()) {
                composer.A()
            } else {
                // The label is the literal "SAVE", not a string resource, and the same composer is
                // passed through as an argument.
                TextKt.Text("SAVE", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, null, composer, 6, 0, 65534
                )
            }
        }

    public var logoLambda: p<d_2, Int, e_2> =
        l0_2.E(
            -1275415780, false
        ) { composer: d_2, i: Int ->
            if ((i and 0xb) == 2 && composer.s()) {
                composer.A()
            } else {
                // The companion value is passed through SizeKt.e and then SizeKt.q with 75, and
                // the result becomes the Image's modifier argument.
                val companion = w0.d_2.a_2
                ImageKt.Image(
                    a_2.G(
                        R.drawable.ic_wflwr_logo_positive, composer, 0
                    ), "", SizeKt.q(
                        SizeKt.e(
                            companion, 0.0f, 1
                        ), 75
                    ), null, null, 0.0f, null, composer,
                    440, 120
                )
            }
        }

    public var buttonLambda: p<d_2, Int, e_2> =
        l0_2.E(
            -1547852067, false
        ) { composer: d_2, i: Int ->
            if ((i and 0xb) == 2 && composer.s()) {
                composer.A()
            } else {
                // The second argument is an empty lambda, so invoking it does nothing.
                ButtonFactory.ActionButton(null, {}, composer, 432, 1)
            }
        }

    /**
     * Same body as saveTextLambda; only the number given to E differs.
     */
    public var saveTextLambda2: p<d_2, Int, e_2> =
        l0_2.E(
            618645020, false
        ) { composer: d_2, i: Int ->
            if ((i and 0xb) == 2 && composer.s()) {
                composer.A()
            } else {
                TextKt.Text("SAVE", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, null, composer, 6, 0, 65534
                )
            }
        }

    public var logoLambda2: p<d_2, Int, e_2> =
        l0_2.E(
            -1799053381, false
        ) { composer: d_2, i: Int ->
            if ((i and 0xb) == 2 && composer.s()) {
                composer.A()
            } else {
                val companion = w0.d_2.a_2
                ImageKt.Image(
                    a_2.G(
                        R.drawable.ic_wflwr_logo_positive, composer, 0
                    ), "", SizeKt.q(
                        SizeKt.e(
                            companion, 0.0f, 1
                        ), 75
                    ), null, null, 0.0f, null, composer,
                    440, 120
                )
            }
        }

    public var buttonLambda2: p<d_2, Int, e_2> =
        l0_2.E(
            78215514, false
        ) { composer: d_2, i: Int ->
            if ((i and 0xb) == 2 && composer.s()) {
                composer.A()
            } else {
                ButtonFactory.ActionButton(null, {}, composer, 432, 1)
            }
        }

    /**
     * With no else branch, the block draws nothing whether or not the check passes.
     */
    public var emptyLambda: p<d_2, Int, e_2> =
        l0_2.E(1102400564, false) { composer: d_2, i: Int ->
            if ((i and 0xb) == 2 && composer.s()) {
                composer.A()
            }
        }

    /**
     * Same body as emptyLambda apart from the number given to E.
     */
    public var emptyLambda2: p<d_2, Int, e_2> =
        l0_2.E(-1549401014, false) { composer: d_2, i: Int ->
            if ((i and 0xb) == 2 && composer.s()) {
                composer.A()
            }
        }
}
