// Stand-in for the consent SDK's per-profile preferences (not served): the shared preferences
// of one profile id.
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

class RepositoryModule(context: Context, defaultPreferences: SharedPreferences, profileId: String?) :
    SharedPreferences by context.getSharedPreferences("OTT_PROFILE_$profileId", Context.MODE_PRIVATE)
