package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Function invoked for link click events
 */
@Composable
private fun MarkdownHtmlTextLinkOpener(context: Context): (String) -> Unit {
    return { originalUrl ->
        // PDF links are opened through the Google Docs viewer
        val endpoint = if (originalUrl.endsWith(".pdf", ignoreCase = true)) {
            "https://docs.google.com/gview?embedded=true&url="
        } else ""

        // Only URLs ending in .pdf, in any letter case, get the viewer prefix; all others open as
        // given.
        openCustomTab(context, endpoint + originalUrl)
    }
}
