/*
 * Shows HTML-formatted text in Compose by hosting a TextView that TextViewFactory builds and
 * HtmlTextSetter fills on each update.
 */
package com.rendaro.wingsforlifeworldrun.components

import android.text.Html
import android.text.Spanned
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView

class AndroidViewFactory {

    companion object {

        @Composable
        fun HtmlText(html: String) {
            // The HTML is parsed again only when html changes, and paragraphs are separated by a
            // single line break.
            val spanned: Spanned = remember(html) { Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH) }

            AndroidView(
                factory = TextViewFactory,
                update = HtmlTextSetter(spanned),
            )
        }
    }
}
