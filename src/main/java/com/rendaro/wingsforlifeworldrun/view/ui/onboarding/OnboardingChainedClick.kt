/*
 * Click handler that always runs onFirst and then onSecond, in that order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

internal class OnboardingChainedClick(
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onFirst()
        onSecond()
    }
}
