// Stand-in for the consent SDK's start-up parameters (not served).
package com.lansano.otpublishers.headless.Public.DataModel

class OTSdkParams private constructor(val uxParams: OTUXParams?) {
    /**
     * Only the UX parameters are kept; the SDK's builder also sets country and region codes.
     */
    class SdkParamsBuilder private constructor() {
        private var uxParams: OTUXParams? = null

        fun setOTUXParams(uxParams: OTUXParams) = apply { this.uxParams = uxParams }

        fun build() = OTSdkParams(uxParams)

        companion object {
            @JvmStatic
            fun newInstance() = SdkParamsBuilder()
        }
    }
}
