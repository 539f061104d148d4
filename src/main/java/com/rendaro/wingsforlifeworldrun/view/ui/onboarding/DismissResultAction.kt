package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

/**
 * User action for dismiss result.
 */
internal class DismissResultAction(
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
    /**
     * User action handler.
     */
    override fun invoke() {
        // Dismissing always passes false to onResult.
        onResult(false)
    }
}
