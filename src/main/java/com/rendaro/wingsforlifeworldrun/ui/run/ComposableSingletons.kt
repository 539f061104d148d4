package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one shared lambda instance, so every use reuses it rather than creating a new one.
 */
internal object `ComposableSingletons$PreRaceFragmentKt` {

    // Empty composable content: it only skips its group when nothing changed
    @JvmField
    val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(-1782426067, false) { composer: Composer, changed: Int ->
        if (changed and 11 == 2 && composer.skipping) {
            // Skipping keeps the group already emitted; the body has nothing else to run.
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
