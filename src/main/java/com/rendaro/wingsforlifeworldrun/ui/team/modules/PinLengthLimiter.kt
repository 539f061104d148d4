package com.rendaro.wingsforlifeworldrun.ui.team.modules

/**
 * Input of exactly maxLength is still passed on. With maxLength 4, "1234" is accepted, while
 * "12345" is ignored and the previous value stays.
 */
private class PinLengthLimiter(
    private val maxLength: Int,
    private val onValueChange: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        // Input longer than the PIN is dropped
        if (input.length <= maxLength) {
            onValueChange(input)
        }
    }
}
