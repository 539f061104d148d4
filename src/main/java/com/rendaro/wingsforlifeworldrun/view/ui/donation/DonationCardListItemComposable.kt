/*
 * Lets Compose redraw one donation list item by itself. It holds every argument from the earlier
 * call, including the modifier, and passes them again to DonationCardListItem.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.rendaro.wingsforlifeworldrun.model.donation.Buyer
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationParts
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit

internal class DonationCardListItemComposable(
    @JvmField val modifier: Modifier,
    @JvmField val buyer: Buyer,
    @JvmField val donationLabel: String,
    @JvmField val donationParts: List<DonationParts>,
    @JvmField val currencyType: CurrencyType,
    @JvmField val distanceUnit: DistanceUnit,
    @JvmField val `$changed`: Int,
    @JvmField val `$default`: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        DonationCardListItem(this.modifier, this.buyer, this.donationLabel, this.donationParts, this.currencyType, this.distanceUnit, composer, updateChangedFlags(this.`$changed` or 1), this.`$default`)
    }
}
