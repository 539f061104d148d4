/*
 * A change callback that ignores every GPS state it receives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

internal object GpsAccessTrackerNoOp : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
    }
}
