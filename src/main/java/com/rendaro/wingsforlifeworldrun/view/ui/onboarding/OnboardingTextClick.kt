/*
 * Text handler that calls onFirst, then forwards the text to onText.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

internal class OnboardingTextClick(
    private val onFirst: () -> Unit,
    private val onText: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        onFirst()
        onText(text)
    }
}
