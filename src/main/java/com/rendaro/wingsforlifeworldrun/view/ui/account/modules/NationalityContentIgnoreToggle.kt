/*
 * A (Boolean) -> Unit callback that does nothing with the value it receives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

internal object NationalityContentIgnoreToggle : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
