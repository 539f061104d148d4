// Stand-in for the consent SDK's profile settings (not served): the stand-in keeps a single
// profile, so multi-profile is off.
package com.lansano.otpublishers.headless.Internal.profile

import android.content.Context

class LocationsUiState(private val context: Context) {
    fun isMultiProfileEnabled(): Boolean = false
}
