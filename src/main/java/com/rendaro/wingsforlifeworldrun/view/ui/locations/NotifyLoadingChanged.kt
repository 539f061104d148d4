/*
 * Extension on a Boolean callback that calls it with false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

internal suspend fun ((Boolean) -> Unit).onPureCall() {
    invoke(false)
}
