// Stand-in for the consent SDK's UI configuration (not served): holds the typefaces given to it.
package com.lansano.otpublishers.headless.Public.DataModel

import android.graphics.Typeface

class OTConfiguration private constructor(val typefaces: Map<String, Typeface>) {
    class OTConfigurationBuilder private constructor() {
        private val typefaces = mutableMapOf<String, Typeface>()

        fun addOTTypeFace(name: String, typeface: Typeface) = apply { typefaces[name] = typeface }

        fun build() = OTConfiguration(typefaces.toMap())

        companion object {
            @JvmStatic
            fun newInstance() = OTConfigurationBuilder()
        }
    }
}
