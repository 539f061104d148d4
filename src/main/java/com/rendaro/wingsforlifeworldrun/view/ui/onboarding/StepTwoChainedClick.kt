/*
 * Click handler for step two that runs onFirst and then onSecond.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

internal class StepTwoChainedClick(
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onFirst()
        onSecond()
    }
}
