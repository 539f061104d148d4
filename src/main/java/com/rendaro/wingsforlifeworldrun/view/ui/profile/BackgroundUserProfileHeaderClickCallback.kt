/*
 * Wraps a nullable click lambda; invoking it does nothing when the lambda is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

private class BackgroundUserProfileHeaderClickCallback(private val clickCallback: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        clickCallback?.invoke()
    }
}
