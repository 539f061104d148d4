package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

/**
 * User action for result dismiss.
 */
internal class ResultDismissAction(
    private val onResult: (Boolean) -> Unit,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    /**
     * User action handler.
     */
    override fun invoke() {
        // onResult(false) is sent before onDismiss runs.
        onResult(false)
        onDismiss()
    }
}
