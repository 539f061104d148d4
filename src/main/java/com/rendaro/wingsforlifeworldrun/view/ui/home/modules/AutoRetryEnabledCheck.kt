/*
 * Returns true while the shared retry counter is below 6, so counts 0 through 5 allow another try.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableIntState

internal class AutoRetryEnabledCheck(
    private val retryAttempt: MutableIntState,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return retryAttempt.intValue < 6
    }
}
