/*
 * Click handler for annotated text: it turns a clicked character offset into an annotation under
 * the stored tag and opens that item as a VIEW intent from the stored context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat

class OpenLinkOnClick(
    private val text: AnnotatedString,
    private val tag: String,
    private val context: Context
) : (Int) -> Unit {

    // Opens the URL annotated at the clicked offset, if any
    override fun invoke(offset: Int) {
        // When text.a returns an empty list, firstOrNull gives null and nothing is opened; if
        // several entries come back, only the first is used.
        val range = text.a(offset, offset, tag).firstOrNull()
        if (range != null) {
            // range.item is cast to String; an item of any other type throws ClassCastException
            // here.
            val intent = Intent("android.intent.action.VIEW", Uri.parse(range.item as String))
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
