/*
 * Accepts any string and drops it; CommentItemContent passes it to CommentContent for that
 * callback slot.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

internal object IgnoreTextChange : Function1<String, Unit> {
    override fun invoke(text: String) {
        // Intentionally does nothing
    }
}
