/*
 * Callback that does nothing when invoked and returns Unit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal data object UserProfileScreenNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
