/*
 * Forwards a click unchanged to the wrapped no-argument callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

internal class PartnerAccountClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
