package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

/**
 * User action for confirm result.
 */
internal class ConfirmResultAction(
    private val onConfirm: () -> Unit,
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
    /**
     * User action handler.
     */
    override fun invoke() {
        // onConfirm runs before onResult(false) is sent.
        onConfirm()
        onResult(false)
    }
}
