// Stand-in for the consent SDK's listener of banner and preference-center events (not served).
package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

abstract class OTEventListener {
    abstract fun allSDKViewsDismissed(panelName: String?)
    abstract fun onBannerClickedAcceptAll()
    abstract fun onBannerClickedRejectAll()
    abstract fun onHideBanner()
    abstract fun onHidePreferenceCenter()
    abstract fun onHideVendorList()
    abstract fun onPreferenceCenterAcceptAll()
    abstract fun onPreferenceCenterConfirmChoices()
    abstract fun onPreferenceCenterPurposeConsentChanged(p0: String?, p1: Int)
    abstract fun onPreferenceCenterPurposeLegitimateInterestChanged(p0: String?, p1: Int)
    abstract fun onPreferenceCenterRejectAll()
    abstract fun onShowBanner(p0: OTUIDisplayReason?)
    abstract fun onShowPreferenceCenter(p0: OTUIDisplayReason?)
    abstract fun onShowVendorList()
    abstract fun onVendorConfirmChoices()
    abstract fun onVendorListVendorConsentChanged(p0: String?, p1: Int)
    abstract fun onVendorListVendorLegitimateInterestChanged(p0: String?, p1: Int)
}
