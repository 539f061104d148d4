/*
 * Shared singleton usable wherever a () -> Unit is required but nothing should happen.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal object NoOpAction : () -> Unit {
    override fun invoke() { }
}
