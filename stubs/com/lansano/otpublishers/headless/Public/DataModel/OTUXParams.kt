// Stand-in for the consent SDK's UI parameters (not served): a theme name and the UI JSON.
package com.lansano.otpublishers.headless.Public.DataModel

import org.json.JSONObject

class OTUXParams private constructor(val theme: String?, val uxParams: JSONObject?) {
    class OTUXParamsBuilder private constructor() {
        private var theme: String? = null
        private var uxParams: JSONObject? = null

        fun setOTSDKTheme(theme: String) = apply { this.theme = theme }

        fun setUXParams(uxParams: JSONObject) = apply { this.uxParams = uxParams }

        fun build() = OTUXParams(theme, uxParams)

        companion object {
            @JvmStatic
            fun newInstance() = OTUXParamsBuilder()
        }
    }
}
