package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.Composer

private class PostRunMainContentLambda(
    private val fragment: PostRunFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Compose only when inputs changed or the composer cannot skip
        if ((changed and 0xb) != 2 || !composer.skipping) {
            fragment.mainContent(composer, 8)
        } else {
            // Nothing changed and skipping is allowed, so the previous output is reused without
            // calling mainContent.
            composer.skipToGroupEnd()
        }
    }
}
