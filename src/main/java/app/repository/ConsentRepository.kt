/*
 * Exposes per-SDK consent and the consent banner's state as StateFlows that callers observe, plus
 * the hooks that create and start the consent SDK.
 */
package app.repository

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.rendaro.wingsforlifeworldrun.model.consent.BannerState
import com.rendaro.wingsforlifeworldrun.model.consent.ConsentStatus
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's consent for each outside SDK and the state of the consent banner.
 */
interface ConsentRepository {
    val isOneTrustEnabled: Boolean
    val consentState: StateFlow<ConsentStatus>
    val bannerState: StateFlow<BannerState>
    /**
     * Nullable, so callers must handle the case where no SDK instance exists.
     */
    val otSdk: OTPublishersHeadlessSDK?

    fun getSdkConsentFlow(sdkName: SdkName): StateFlow<Boolean>?
    fun updateBannerState()
    fun isConsentGiven(sdkName: SdkName, accepted: Boolean): Boolean
    fun createOtConfiguration(): OTConfiguration?
    fun startOtSdk()
    fun resetBannerState()
}
