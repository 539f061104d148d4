/*
 * Wraps a no-argument callback so that invoking the wrapper simply runs it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

private class SignupHostCallback(
    private val callback: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        callback()
    }
}
