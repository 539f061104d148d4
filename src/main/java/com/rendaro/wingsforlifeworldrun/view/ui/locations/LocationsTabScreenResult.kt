/*
 * Passes false to the given callback once; nothing here suspends.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

internal suspend fun notifyResult(onResult: (Boolean) -> Unit) {
    onResult(false)
}
