/*
 * Compose update callback that puts its already parsed Spanned into the given TextView, replacing
 * any earlier text.
 */
package com.rendaro.wingsforlifeworldrun.components

import android.text.Spanned
import android.widget.TextView

internal class HtmlTextSetter(private val spanned: Spanned) : (TextView) -> Unit {

    override fun invoke(textView: TextView) {
        textView.text = spanned
    }
}
