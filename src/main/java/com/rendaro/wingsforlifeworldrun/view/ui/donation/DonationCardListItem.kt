/*
 * Renders one donation as a card: a header with a type icon, the buyer's name and the creation
 * date, then one line per donation part with its amount and a label. The icon comes from the first
 * part only. Each part's amount is converted into the preferred currency, and distance donations
 * are also rescaled into the preferred distance unit so that the amount and the per-unit label
 * agree. A missing name falls back to a friend label, and a missing date or amount falls back to
 * empty text.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.donation.Buyer
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationParts
import com.rendaro.wingsforlifeworldrun.model.donation.DonationType
import com.rendaro.wingsforlifeworldrun.model.donation.amountIn
import com.rendaro.wingsforlifeworldrun.model.donation.formatAmount
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.parseDate

import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun DonationCardListItem(
    modifier: Modifier = Modifier,
    buyer: Buyer?,
    createdAt: String,
    parts: List<DonationParts>,
    preferredCurrency: CurrencyType,
    preferredDistanceUnit: DistanceUnit
) {
    // Keyed on parts and preferredDistanceUnit, so the drawable is chosen again only when one of
    // them changes. parts must hold at least one element because first() throws on an empty list.
    val donationIcon = remember(parts, preferredDistanceUnit) {
        when(parts.first().type) {
            // Only distance donations depend on the unit setting. EntryFee gets the ticket
            // drawable, and every other type, including unlisted ones, gets the heart.
            DonationType.DistanceDonation -> if (preferredDistanceUnit == DistanceUnit.Kilometer) R.drawable.distance_per_km_icon else R.drawable.distance_per_mi_icon
            DonationType.EntryFee -> R.drawable.donation_icon_ticket
            DonationType.Booster -> R.drawable.donation_heart_icon
            DonationType.Donation -> R.drawable.donation_heart_icon
            else -> R.drawable.donation_heart_icon
        }
    }

    Column (
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 6.dp)
    ){
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(color = ThemeColors.Navy),
                    contentAlignment = Alignment.Center
                ) {
                    Image(ImageVector.vectorResource(id = donationIcon), contentDescription = null)
                }
                // Joins whichever of firstname and lastname are non-null with a single space, so a
                // null lastname leaves just the first name with no trailing space. A null buyer,
                // or a join that gives an empty string, falls back to the friend label.
                Text(
                    text = (buyer?.let { listOfNotNull(it.firstname, it.lastname).joinToString(" ") }?.ifEmpty { null } ?: stringResource(id = R.string.donation_overview_friend)).uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.smaller_padding))
                )
            }

            Row(modifier = Modifier.height(32.dp), verticalAlignment = Alignment.CenterVertically) {
                // An empty createdAt skips parsing and shows nothing. Otherwise the date is
                // printed as abbreviated month, day and four-digit year in the default locale, and
                // a null anywhere in the chain also gives empty text.
                Text(
                    text = createdAt.takeIf { it.isNotEmpty() }
                        ?.parseDate()
                        ?.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())) ?: "",
                    style = MaterialTheme.typography.button.copy(color = ThemeColors.Amber),
                    textAlign = TextAlign.Center
                )
            }
        }
        // The 36dp indent is 4dp wider than the 32dp icon circle, so part lines start just past
        // the icon's column.
        Column(modifier = Modifier.padding(start = 36.dp)) {
            parts.forEach {
                Row(modifier = Modifier.padding(vertical = 4.dp)) {
                    // Flat types show the raised amount. Distance donations show the per-unit
                    // value and fall back to raised only when the unit branch gives null. Other
                    // types, or a null amount, skip formatAmount and end as an empty string.
                    val amount = when(it.type) {
                        DonationType.EntryFee, DonationType.Booster, DonationType.Donation -> it.raised?.amountIn(preferredCurrency)
                        DonationType.DistanceDonation -> it.run {
                            // Converts the amount when the part's distance unit differs from the preferred one
                            when {
                                // Distance donation parts are priced per unit, and fall back to the raised
                                // amount when that path yields null (no per-unit value).
                                preferredDistanceUnit == distanceUnit -> valuePerUnit?.amountIn(preferredCurrency)
                                // When kilometres are preferred but the part is priced per mile,
                                // the rate per mile divided by 1.609344 is the rate per km, so 10
                                // becomes about 6.21. The else branch multiplies instead, so 5 per
                                // km becomes about 8.05 per mile. Both results become Float.
                                preferredDistanceUnit == DistanceUnit.Kilometer && distanceUnit == DistanceUnit.Mile -> valuePerUnit?.amountIn(preferredCurrency)?.div(1.609344)?.toFloat()
                                else ->valuePerUnit?.amountIn(preferredCurrency)?.times(1.609344)?.toFloat()
                            }
                        } ?: it.raised?.amountIn(preferredCurrency)
                        else -> null
                    }?.formatAmount(preferredCurrency) ?: ""
                    // The formatted amount, which may be empty, is placed into the add_placeholder
                    // string.
                    Text(
                        text = stringResource(R.string.add_placeholder, amount),
                        style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.Fog),
                        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.smaller_padding))
                    )

                    // The label follows the amount choice above: a distance part with a per-unit
                    // value names the preferred unit, because its amount was already rescaled to
                    // that unit. Unknown types get an empty label.
                    Text(
                        text = when (it.type) {
                            DonationType.DistanceDonation -> {
                                // Without a per-unit value there is no per-distance rate, so the generic
                                // donation label is used instead of the per-unit one.
                                if (it.valuePerUnit == null) {
                                    stringResource(id = R.string.donation)
                                } else {
                                    stringResource(id = R.string.donation_per_distance, preferredDistanceUnit.value.uppercase(
                                        Locale.getDefault()))
                                }
                            }
                            DonationType.EntryFee -> {
                                stringResource(id = R.string.donation_overview_entry_fee)
                            }
                            DonationType.Booster -> {
                                stringResource(id = R.string.donation_overview_booster)
                            }
                            DonationType.Donation -> {
                                stringResource(id = R.string.donation)
                            }
                            else -> ""
                        }.uppercase(Locale.getDefault()),
                        style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.Fog),
                    )
                }
            }
        }
    }
}
