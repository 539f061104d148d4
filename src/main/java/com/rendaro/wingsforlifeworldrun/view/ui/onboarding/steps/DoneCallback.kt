/*
 * Wraps onDone as a function object; invoking it just forwards the call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

internal class DoneCallback(
    private val onDone: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onDone()
}
