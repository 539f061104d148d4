/*
 * Callback object that forwards each invocation to the fragment's onRaceEnded.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

private class PostRunRaceEndedAction(
    private val fragment: PostRunFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onRaceEnded()
    }
}
