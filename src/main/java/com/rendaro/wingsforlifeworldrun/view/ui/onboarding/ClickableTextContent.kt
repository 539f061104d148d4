/*
 * Composable content lambda that draws the stored annotated string and attaches a click handler,
 * an OpenLinkOnClick built from the same text, tag and context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString

class ClickableTextContent(
    private val text: AnnotatedString,
    private val tag: String,
    private val context: Context
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Only bits 0, 1 and 3 of changed are tested (mask 0xb); when they equal 2 and
        // composer.h() is true, composer.C() runs and no text is emitted in this call.
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            androidx.compose.foundation.text.g_2.a(this.text, null, null, false, 0, 0, null,
                    OpenLinkOnClick(text, tag, context), composer, 0, 126)
        }
    }
}
