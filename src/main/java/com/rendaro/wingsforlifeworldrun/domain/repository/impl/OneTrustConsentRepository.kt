/*
 * Connects a headless consent SDK to the app's consent repository. It starts the SDK, receives the
 * SDK's UI callbacks as its event listener, and publishes consent and banner state through
 * StateFlows. When the resource flag is off, no SDK instance exists, consent is NotRequired, and
 * every initializer gets consent true. Each SdkInitializer is started with the consent stored for
 * its category, once the banner is dismissed, accepted, or closed from the preference center.
 * Nothing in this class writes _consentState after construction; ConsentCallback receives this
 * instance at startup.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration.OTConfigurationBuilder
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams.SdkParamsBuilder
import com.lansano.otpublishers.headless.Public.DataModel.OTUXParams.OTUXParamsBuilder
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.consent.SdkInitializer
import com.rendaro.wingsforlifeworldrun.model.consent.BannerState
import com.rendaro.wingsforlifeworldrun.model.consent.ConsentStatus
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import org.json.JSONObject
import app.repository.ConnectionRepository
import app.repository.ConsentRepository
import java.util.Locale

class OneTrustConsentRepository(
    private val context: Context,
    internal val crashlytics: FirebaseCrashlytics,
    private val connectionRepository: ConnectionRepository,
    private val sdkInitializers: List<@JvmSuppressWildcards SdkInitializer>
) : ConsentRepository, OTEventListener() {

    init {
        OTPublishersHeadlessSDK.enableOTSDKLog(-1)
    }

    override val isOneTrustEnabled = context.resources.getBoolean(R.bool.one_trust_enabled)

    /**
     * Starts as Pending when the SDK is enabled, otherwise NotRequired; updateBannerState shows
     * the banner only after this holds Success.
     */
    internal val _consentState =
        MutableStateFlow<ConsentStatus>(
            if (isOneTrustEnabled) {
                ConsentStatus.Pending
            } else {
                ConsentStatus.NotRequired
            }
        )
    override val consentState: StateFlow<ConsentStatus> = _consentState.asStateFlow()

    private val _bannerState = MutableStateFlow<BannerState>(BannerState.Hidden)
    override val bannerState: StateFlow<BannerState> = _bannerState.asStateFlow()
    /**
     * Null exactly when the flag is off, so every later ?. call on it does nothing in that case.
     */
    internal val oneTrustSdk: OTPublishersHeadlessSDK? =
        if (isOneTrustEnabled) OTPublishersHeadlessSDK(context) else null

    override val otSdk: OTPublishersHeadlessSDK?
        get() = oneTrustSdk

    /**
     * Returns the enabledFlow of the first initializer with a matching sdkName, or null if none is
     * registered.
     */
    override fun getSdkConsentFlow(sdkName: SdkName): StateFlow<Boolean>? {
        return sdkInitializers.find { it.sdkName == sdkName }?.enabledFlow
    }

    /**
     * The banner becomes Visible only when consent has loaded (Success) and the SDK asks for it; a null SDK
     * counts as "don't show". Otherwise initializers run with the stored consent before Dismissed
     * is published.
     */
    override fun updateBannerState() {
        // For example, while consent is still Pending the cast gives null, so this is false: the
        // initializers run and Dismissed is published.
        val showInfoBanner =
            (consentState.value as? ConsentStatus.Success)?.let {
                oneTrustSdk?.shouldShowBanner()
            } ?: false
        if (showInfoBanner) {
            _bannerState.value = BannerState.Visible
        } else {
            initSdkInitializers()
            _bannerState.value = BannerState.Dismissed
        }
    }

    /**
     * A status above 0 counts as granted, so 0 or any negative status counts as refused. Only when
     * accepted is true does a refusal also publish Declined. Without an SDK the result is always
     * true.
     */
    override fun isConsentGiven(sdkName: SdkName, accepted: Boolean): Boolean {
        return oneTrustSdk?.let {
            val isConsentGranted = it.getConsentStatusForGroupId(sdkName.categoryId) > 0
            if (isConsentGranted.not() && accepted) {
                _bannerState.value = BannerState.Declined
            }
            isConsentGranted
        } ?: true
    }

    /**
     * Custom typefaces are added only when both fonts resolve; if either is null, the
     * configuration is built without them. Any exception is logged and null is returned.
     */
    override fun createOtConfiguration(): OTConfiguration? {
        val applicationContext = context

        return OTConfigurationBuilder.newInstance().run {
            try {
                val typeFaceRegular =
                    ResourcesCompat.getFont(applicationContext, R.font.tglt)
                val typeFaceBold =
                    ResourcesCompat.getFont(applicationContext, R.font.tglt_bold)
                if (typeFaceRegular != null && typeFaceBold != null) {
                    addOTTypeFace(tgltRegular, typeFaceRegular)
                    addOTTypeFace(tgltBold, typeFaceBold)
                }
                build()
            } catch (e: Exception) {
                logger.report(e)
                null
            }
        }
    }

    /**
     * When disabled, the initializers run at once with consent true and the SDK is never started.
     * The offline flag passed below is true when there is no connection.
     */
    override fun startOtSdk() {
        if (!isOneTrustEnabled) {
            initSdkInitializers()
            return
        }
        oneTrustSdk?.startSDK(
            context.getString(R.string.one_trust_domain_url),
            context.getString(R.string.one_trust_domain_id),
            Locale.getDefault().language,
            SdkParamsBuilder.newInstance().setOTUXParams(
                OTUXParamsBuilder.newInstance().setOTSDKTheme(otThemeNameAndroidSDK)
                    .setUXParams(JSONObject(getOneTrustJsonUi())).build()
            ).build(),
            connectionRepository.isConnected().not(),
            ConsentCallback(this)
        )
    }

    /**
     * Returns the banner to its initial Hidden value.
     */
    override fun resetBannerState() {
        _bannerState.value = BannerState.Hidden
    }

    /**
     * Reads the whole asset as text. On any failure it logs the error and returns an empty string.
     */
    private fun getOneTrustJsonUi(): String {
        return try {
            context.assets.open(oneTrustJsonConfigFilePath)
                .bufferedReader()
                .use { it.readText() }
        } catch (e: Exception) {
            logger.error(e, "Error getting OneTrust JSON UI")
            ""
        }
    }

    override fun allSDKViewsDismissed(panelName: String?) {
    }

    /**
     * AcceptedAll is published before the initializers run.
     */
    override fun onBannerClickedAcceptAll() {
        _bannerState.value = BannerState.AcceptedAll
        initSdkInitializers()
    }

    /**
     * The initializers are not run here, so no SDK is started from this path.
     */
    override fun onBannerClickedRejectAll() {
        _bannerState.value = BannerState.Declined
    }

    override fun onHideBanner() {
    }

    override fun onHidePreferenceCenter() {
        _bannerState.value = BannerState.PreferenceCenterClosed
    }

    override fun onHideVendorList() {
    }

    override fun onPreferenceCenterAcceptAll() {
        _bannerState.value = BannerState.AcceptedAll
        initSdkInitializers()
    }

    override fun onPreferenceCenterConfirmChoices() {
        // True when at least one initializer is currently enabled but its category is no longer
        // consented. With A enabled and now refused, the result is Saved; if no enabled
        // initializer lost consent, it is AcceptedAll. The check reads enabledFlow before the
        // initializers are re-run below.
        val hasOnlyRequiredSelections = sdkInitializers.any { it.enabledFlow.value && !isConsentGiven(it.sdkName, false) }
        val nextBannerState = if (hasOnlyRequiredSelections) {
            BannerState.Saved
        } else {
            BannerState.AcceptedAll
        }
        initSdkInitializers()
        _bannerState.value = nextBannerState
    }

    override fun onPreferenceCenterPurposeConsentChanged(p0: String?, p1: Int) {
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(p0: String?, p1: Int) {
    }

    override fun onPreferenceCenterRejectAll() {
        // Uses the same check as onPreferenceCenterConfirmChoices. If no initializer was enabled
        // beforehand, rejecting all still publishes AcceptedAll.
        val hasOnlyRequiredSelections = sdkInitializers.any { it.enabledFlow.value && !isConsentGiven(it.sdkName, false) }
        val nextBannerState = if (hasOnlyRequiredSelections) {
            BannerState.Saved
        } else {
            BannerState.AcceptedAll
        }
        initSdkInitializers()
        _bannerState.value = nextBannerState
    }

    override fun onShowBanner(p0: OTUIDisplayReason?) {
    }

    override fun onShowPreferenceCenter(p0: OTUIDisplayReason?) {
    }

    override fun onShowVendorList() {
    }

    override fun onVendorConfirmChoices() {
    }

    override fun onVendorListVendorConsentChanged(p0: String?, p1: Int) {
    }

    override fun onVendorListVendorLegitimateInterestChanged(p0: String?, p1: Int) {
    }

    /**
     * Each initializer receives its category's consent when the SDK is enabled, otherwise true.
     * Passing accepted = false keeps these checks from changing the banner state.
     */
    private fun initSdkInitializers() {
        sdkInitializers.forEach {
            it.init(
                if(isOneTrustEnabled) {
                    isConsentGiven(it.sdkName, false)
                } else {
                    true
                }
            )
        }
    }

    companion object {
        private val logger = Logger.shared
        /**
         * Asset read by getOneTrustJsonUi as the UX parameters for startSDK.
         */
        private const val oneTrustJsonConfigFilePath = "ot_ui_params.json"
        private const val otThemeNameAndroidSDK = "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR"
        /**
         * Keys under which createOtConfiguration registers the regular and bold typefaces.
         */
        private const val tgltRegular = "tglt-regular"
        private const val tgltBold = "tglt-bold"
    }
}
