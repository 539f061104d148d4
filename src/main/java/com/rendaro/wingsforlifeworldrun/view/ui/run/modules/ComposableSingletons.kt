/*
 * Holds composable lambdas as fields of nested objects, each built once with
 * composableLambdaInstance under a fixed key and with tracking off. Every lambda here follows the
 * same pattern. It draws its content unless its change flags report nothing new while the composer
 * is skipping. In that case it calls skipToGroupEnd instead.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.c1_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.StableImage

object ComposableSingletons {

    /* ============================================================
       PreRunScreen
       ============================================================ */

    object PreRunScreenKt {

        /**
         * Draws R.drawable.ic_info as an Icon tinted with ThemeColors.Secondary. painterResource
         * receives the composer so the painter is resolved inside this composition.
         */
        val preRunInfoIconLambda =
            composableLambdaInstance(
                key = 1859752519,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if (changed and 0b1011 != 0b0010 || !composer.skipping) {
                    Icon(
                        painterResource(
                            R.drawable.ic_info,
                            composer
                        ),
                        "",
                        null,
                        ThemeColors.Secondary,
                        composer,
                        3120,
                        4
                    )
                } else {
                    // Skipping to the group end keeps the composition's slots aligned, so the icon
                    // emitted last time stays in place.
                    composer.skipToGroupEnd()
                }
            }
    }

    /* ============================================================
       RateAppDialog
       ============================================================ */

    object RateAppDialogKt {

        /**
         * Receives a RowScope, but the body does not read the scope.
         */
        val thumbsDownLambda =
            composableLambdaInstance(
                key = -1196364723,
                tracked = false
            ) { scope: RowScope, composer: Composer, changed: Int ->
                if (changed and 0b0101_0001 != 0b0001_0000 || !composer.skipping) {
                    // Both thumbs lambdas pass Modifier and 24 to c1_2.r, so the two images share
                    // that modifier. They differ only in the drawable and the trailing int
                    // arguments.
                    StableImage(
                        R.drawable.thumbs_down,
                        c1_2.r(Modifier, 24),
                        null,
                        null,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

        /**
         * Same structure as thumbsDownLambda, but draws R.drawable.thumbs_up.
         */
        val thumbsUpLambda =
            composableLambdaInstance(
                key = 148894454,
                tracked = false
            ) { scope: RowScope, composer: Composer, changed: Int ->
                if (changed and 0b0101_0001 != 0b0001_0000 || !composer.skipping) {
                    StableImage(
                        R.drawable.thumbs_up,
                        c1_2.r(Modifier, 24),
                        null,
                        null,
                        composer,
                        432,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
    }

    /* ============================================================
       ThankYouScreen
       ============================================================ */

    object ThankYouScreenKt {

        /**
         * Draws R.drawable.ic_wflwr_logo_negative through d0_2.b. Its modifier is built by passing
         * Modifier to c1_2.c, then passing that result and 100 to c1_2.r.
         */
        val logoLambda =
            composableLambdaInstance(
                key = 319257032,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if (changed and 0b1011 != 0b0010 || !composer.skipping) {
                    d0_2.b(
                        painterResource(
                            R.drawable.ic_wflwr_logo_negative,
                            composer
                        ),
                        "",
                        c1_2.r(
                            c1_2.c(Modifier),
                            100
                        ),
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

        /**
         * Emits no UI when it runs. It still calls skipToGroupEnd when skipping, so its group is
         * handled the same way as the others.
         */
        val emptyLambda =
            composableLambdaInstance(
                key = 1118831561,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if (changed and 0b1011 != 0b0010 || !composer.skipping) {
                    // no-op
                } else {
                    composer.skipToGroupEnd()
                }
            }

        init {
            composableLambdaInstance(
                key = 948056848,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if (changed and 0b1011 != 0b0010 || !composer.skipping) {
                    ThankYouScreen(
                        2023,
                        {},
                        composer,
                        54
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
