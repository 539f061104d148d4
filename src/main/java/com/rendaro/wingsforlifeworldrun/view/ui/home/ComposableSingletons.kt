/*
 * Keeps one composable lambda that shows the team background drawable through StableImage; it is
 * stored once in this object so every caller reuses the same instance.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import androidx.compose.foundation.layout.c1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.StableImage

object `ComposableSingletons$HomeTabScreenKt` {
    /**
     * JvmField makes lambda1 a plain static field with no getter.
     */
    @JvmField
    val lambda1: ComposableLambdaImpl = ComposableLambdaImpl(484969417, false, { composer: Composer, changed: Int ->
        // Nothing changed and the composer may skip: reuse the previous result
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only this branch draws; drawable, modifier and scaling are fixed, so the lambda
            // reads no outside state.
            StableImage(
                R.drawable.your_team_background,
                c1_2.g(Modifier, 269f),
                null,
                ContentScale.Companion.c,
                composer,
                3120,
                4
            )
        }
    })
}
