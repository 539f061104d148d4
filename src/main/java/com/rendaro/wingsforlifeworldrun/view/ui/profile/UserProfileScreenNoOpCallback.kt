/*
 * Empty callback: invoking it has no effect and returns Unit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal data object UserProfileScreenNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
