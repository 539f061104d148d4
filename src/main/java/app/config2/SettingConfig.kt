/*
 * Groups the settings values into one immutable snapshot, which data-class equality compares field
 * by field.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.event.CountryData

/**
 * countryList and userInfo are nullable, so readers must handle their absence, and lsfThreshold is
 * kept as a String rather than a number.
 */
data class SettingConfig(
    val booleanSettingConfig: BooleanSettingConfig,
    val retrofittingType: RetrofittingType,
    val lsfThreshold : String,
    val countryList : List<CountryData>?,
    val distanceUnitIsKm : Boolean,
    val preferredCurrency : CurrencyType,
    val userInfo: UserInfo?,
    val dataPrivacyEnabled: Boolean,
    val liveActivityRefreshPeriodInSeconds: Long
)
