/*
 * Lets Compose redraw the donation card by itself later. It keeps the arguments from the earlier
 * call and passes them again, in the same order, to DonationCard.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit

internal class DonationCardComposable(
    @JvmField val donationData: DonationData,
    @JvmField val donationEntries: List<DonationEntry>,
    @JvmField val selectedIndex: Int,
    @JvmField val currencyType: CurrencyType,
    @JvmField val distanceUnit: DistanceUnit,
    @JvmField val onDonate: () -> Unit,
    @JvmField val donationUrlProvider: () -> String,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val `$changed`: Int
) : (Composer, Int) -> Unit {
    /**
     * The force argument is unused. The stored flags are adjusted through updateChangedFlags so
     * that each restart passes fresh flags to DonationCard.
     */
    override fun invoke(composer: Composer, force: Int) {
        DonationCard(this.donationData, this.donationEntries, this.selectedIndex, this.currencyType, this.distanceUnit, this.onDonate, this.donationUrlProvider, this.onDismiss, composer, updateChangedFlags(this.`$changed` or 1))
    }
}
