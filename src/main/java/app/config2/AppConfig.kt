package app.config2

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

/**
 * What the user profile screens show a profile with: the global config (image URLs), the viewer's
 * language, token, units and currency, the run event they are registered for and their own info.
 */
data class AppConfig(
    val images: GlobalConfig,
    val locale: String,
    val accessToken: String?,
    val useKilometers: Boolean,
    val currencyType: CurrencyType,
    val eventId: String?,
    val userProfile: UserInfo?,
) {
    val imageServer get() = images.imageServer
    val isMetric get() = useKilometers
}
