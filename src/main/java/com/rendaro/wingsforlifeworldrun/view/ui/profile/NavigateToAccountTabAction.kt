/*
 * Wraps the account-tab callback as a no-argument action that always passes null as the tab.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

internal class NavigateToAccountTabAction(
    private val onAccountTabSelected: (Deeplink.AccountTab?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAccountTabSelected.invoke(null)
    }
}
