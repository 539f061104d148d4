/*
 * Composable body that wraps the fragment's main content in ProvideWindowInsets, so window insets
 * are available to everything that content draws.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.google.accompanist.insets.ProvideWindowInsets

private class PostRunInsetsContent(
    private val fragment: PostRunFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Compose only when inputs changed or the composer cannot skip
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // composableLambda with tracked set lets Compose recompose the inner content by itself
            // when the values it reads change.
            ProvideWindowInsets(
                content = composableLambda(
                    composer = composer,
                    key = 1308160720,
                    tracked = true,
                    block = PostRunMainContentLambda(fragment),
                ),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
