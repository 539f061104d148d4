/*
 * Click handler that forwards each invocation to the wrapped onBackClick callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

class DonationListScreenBackButtonClick(onBackClick: () -> Unit) : () -> Unit {
    val onBackClick = onBackClick
    override fun invoke() {
        onBackClick()
    }
}
