/*
 * Wraps an account-tab callback in a no-argument action that calls it with null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

object NavigateToUserProfileAction : ((Deeplink.AccountTab?) -> Unit) -> () -> Unit {
    override fun invoke(onOpenAccountTab: (Deeplink.AccountTab?) -> Unit): () -> Unit {
        return {
            onOpenAccountTab(null)
        }
    }
}
