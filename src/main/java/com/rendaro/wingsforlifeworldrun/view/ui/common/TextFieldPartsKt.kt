package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

/** The width, in dp, of a text field's indicator line without focus. */
fun defaultIndicatorWidth(): Float = TextFieldDefaults.UnfocusedBorderThickness.value

/** Maps offsets one to one, for a transformation that keeps the text as it is. */
class TextOffsetMapping(private val text: AnnotatedString) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = offset.coerceIn(0, text.length)

    override fun transformedToOriginal(offset: Int): Int = offset.coerceIn(0, text.length)
}
