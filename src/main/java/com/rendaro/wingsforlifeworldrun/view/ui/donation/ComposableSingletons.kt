/*
 * Holds one shared composable lambda for a lazy list item that lays out only an empty element of
 * fixed size. Because it is a single field on an object, every list item that uses it gets the
 * same instance.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object ComposableSingletons {
    // List item content holding only an empty layout of fixed size
    @JvmField
    val `item_content_-424999782` = composableLambdaInstance(-424999782, false) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (((changed and 81) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            e1_2.a(c1_2.g(Modifier, 80f), composer)
        }
    }
}
