/*
 * Rebuilds field text for display from its characters, span styles and paragraph styles, and pairs
 * it with a TextOffsetMapping built from the unchanged input.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class AnnotatedTextTransformer : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val annotations = text.spanStyles
        val paragraphStyles = text.paragraphStyles
        // Uses only the text and both style lists, so any string annotations on the input are left
        // out of the displayed copy.
        val annotatedString =
            AnnotatedString(
                text.text,
                annotations,
                paragraphStyles
            )
        return TransformedText(annotatedString, TextOffsetMapping(text))
    }
}
