/*
 * Wraps a nullable avatar click lambda; invoking it does nothing when the lambda is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

private class HeaderUserProfileAvatarClickCallback(private val clickCallback: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        clickCallback?.invoke()
    }
}
