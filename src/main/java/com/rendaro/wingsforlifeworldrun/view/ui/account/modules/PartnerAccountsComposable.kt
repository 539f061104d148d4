/*
 * Replays a PartnerAccountsContent call with the stored navigation callback under a given
 * composer; the flag parameter is unused, and the stored flags with the lowest bit set are passed
 * through updateChangedFlags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class PartnerAccountsComposable(private val onClick : () -> Unit, private val flags : Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flag: Int) {
        PartnerAccountsContent(onNavigateToPartnerAccounts = onClick,
            composer,
            updateChangedFlags(this.flags or 1))
    }
}
