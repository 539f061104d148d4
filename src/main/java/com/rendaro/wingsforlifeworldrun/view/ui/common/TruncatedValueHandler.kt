package com.rendaro.wingsforlifeworldrun.view.ui.common

/**
 * onValueChange handler for truncated segment content.
 *
 * Values of up to two characters are passed on as they are; a longer
 * value is cut to its second and third characters.
 */
internal class TruncatedValueHandler(
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // For example "123" becomes "23", and "12345" also becomes "23" because characters after
        // the third are dropped.
        val truncated = if (newValue.length > 2) newValue.substring(1, 3) else newValue
        onValueChange(truncated)
    }
}
