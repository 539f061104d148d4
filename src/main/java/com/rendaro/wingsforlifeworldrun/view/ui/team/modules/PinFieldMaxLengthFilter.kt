package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

/**
 * Forwards the entered text only while it does not exceed the maximum length.
 */
internal class PinFieldMaxLengthFilter(
    private val maxLength: Int,
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {

    override fun invoke(text: String) {
        // Over-long text is dropped, not truncated: with maxLength 4, a five-character paste
        // changes nothing.
        if (text.length <= maxLength) {
            onValueChange(text)
        }
    }
}
